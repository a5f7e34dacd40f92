/*
 * Supplies a list of circular swatches, one per filter, where the row position alone decides which
 * effect is drawn over the swatch image. The size of values sets how many rows exist, but its
 * contents are never read; getItem and getItemId both return the position. getView recycles rows
 * through a ViewHolder kept in the view tag. It then borders the row whose position equals
 * selectedIndex, and applies a tint, a GlUtil effect or a ColorMatrixColorFilter chosen by
 * positions 0 to 18. Callers set selectedIndex directly and must refresh the list to move the
 * border.
 */
package app.theme.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import zalledex.diwali.photo.videomaker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import util.GlUtil;

public class FilterAdapter extends BaseAdapter {

    /**
     * Only its size is used: getCount returns it, giving one row per element whatever the elements
     * hold.
     */
    public ArrayList<Integer> values = new ArrayList<>();
    public Activity activity;
    /**
     * Position whose swatch gets the highlight border. It starts at 0, so the first row is marked
     * until a caller sets another value.
     */
    public int selectedIndex;

    /**
     * Caches the swatch view so a recycled row skips the findViewById lookup.
     */
    static class ViewHolder {
        public CircleImageView swatch;
    }

    public FilterAdapter(Activity a, ArrayList<Integer> val) {
        activity = a;
        values = val;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return values.size();
    }

    /**
     * Returns the position itself, not the element stored in values.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // A null convertView means there is no row to reuse, so row_swatches is inflated and a new
        // holder is stored as its tag. Otherwise the holder stored earlier is read back from that
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.row_swatches, parent, false);

            holder = new ViewHolder();
            holder.swatch = (CircleImageView) convertView.findViewById(R.id.imageView_swatch);
            LinearLayout container = convertView.findViewById(R.id.containerSwatch);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Both branches set a border colour, so a recycled view never keeps the border of the row
        // it showed before.
        if (selectedIndex == position) {
            holder.swatch.setBorderColor(activity.getResources().getColor(R.color.selectedComplement));
        } else {
            holder.swatch.setBorderColor(activity.getResources().getColor(R.color.grayDark));
        }
        // Positions past 18 set no filter in this chain, so a reused view at such a position keeps
        // whatever filter its earlier position left on it.
        if (position == 0) {
            // setColorFilter(int) tints the whole swatch with one colour, and
            // GlUtil.applyDefaultEffect is then applied to the same view.
            holder.swatch.setColorFilter(activity.getResources().getColor(R.color.grayDark));
            GlUtil.applyDefaultEffect(holder.swatch);
        } else if (position == 1) {
            // Every colour row holds the same weights, so R, G and B all come out equal. The
            // weights sum to 1.0, so white (255,255,255) stays 255, while pure red (255,0,0)
            // becomes about 54 in every channel.
            float B = 0.072f, G = 0.715f, R = 0.213f;
            // ColorMatrixColorFilter reads the array as four rows of five, for red, green, blue
            // and alpha. Each output is its row multiplied against (R, G, B, A, 1) and clamped to
            // 0..255.
            float colorMatrix[] = new float[]{
                    R, G, B, 0, 0,
                    R, G, B, 0, 0,
                    R, G, B, 0, 0,
                    0, 0, 0, 1, 0
            };
            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 2) {
            // The effect comes from GlUtil, and no colour filter is set in this branch.
            GlUtil.applyToneEffect(holder.swatch);

        } else if (position == 3) {
            // Only the diagonal is non-zero, so each channel is scaled on its own: red ×1.195,
            // green ×0.672, blue ×0.398. A grey of 128 becomes about (153, 86, 51), and alpha
            // ×1.867 clamps any alpha above about 136 to 255.
            float colorMatrix[] = new float[]{
                    1.1953125f, (float) 0.0, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, 0.671875f, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, .3984375f, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, (float) 0.0, 1.8671875f, (float) 0.0
            };
            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 4) {
            // Each colour becomes 3.2c − 280.5, so inputs up to 87 clamp to 0, 128 maps to 129.1,
            // and inputs from about 167 up clamp to 255. Alpha is unchanged.
            float colorMatrix[] = new float[]{
                    3.200f, (float) 0.0, (float) 0.0, (float) 0.0, (float) -280.5,
                    (float) 0.0, 3.2f, (float) 0.0, (float) 0.0, (float) -280.5,
                    (float) 0.0, (float) 0.0, 3.2f, (float) 0.0, (float) -280.5,
                    (float) 0.0, (float) 0.0, (float) 0.0, 1.f, (float) 0.0
            };
            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 5) {
            // Each colour becomes 1.5c − 63.75, so 42.5 and below go to 0, 128 becomes 128.25, and
            // 212.5 and above reach 255.
            float colorMatrix[] = new float[]{
                    1.5f, (float) 0.0, (float) 0.0, (float) 0.0, (float) -63.75,
                    (float) 0.0, 1.5f, (float) 0.0, (float) 0.0, (float) -63.75,
                    (float) 0.0, (float) 0.0, 1.5f, (float) 0.0, (float) -63.75,
                    (float) 0.0, (float) 0.0, (float) 0.0, 1.f, (float) 0.0
            };
            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 6) {
            // Colours are doubled with no offset, so anything from 127.5 up saturates at 255.
            // Alpha is halved, so an opaque pixel ends at 127.5.
            float colorMatrix[] = new float[]{
                    2.f, (float) 0.0, (float) 0.0, (float) 0.0, (float) 0,
                    (float) 0.0, 2.f, (float) 0.0, (float) 0.0, (float) 0,
                    (float) 0.0, (float) 0.0, 2.f, (float) 0.0, (float) 0,
                    (float) 0.0, (float) 0.0, (float) 0.0, .5f, (float) 0.0
            };
            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 7) {
            // Colours are doubled as in position 6, but alpha passes through unchanged.
            float colorMatrix[] = new float[]{
                    2.f, (float) 0.0, (float) 0.0, (float) 0.0, (float) 0,
                    (float) 0.0, 2.f, (float) 0.0, (float) 0.0, (float) 0,
                    (float) 0.0, (float) 0.0, 2.f, (float) 0.0, (float) 0,
                    (float) 0.0, (float) 0.0, (float) 0.0, 1.f, (float) 0.0
                    , -0.1f, -0.1f, -0.1f, (float) 0.0, 1.0f
            };
            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 8) {
            // The colour scales are the same as in position 3; only the alpha factor differs, at
            // 0.727, so an opaque pixel drops to about 185.
            float colorMatrix[] = new float[]{
                    1.1953125f, (float) 0.0, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, 0.671875f, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0,
                    .3984375f, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, (float) 0.0, .7265625f, (float) 0.0
            };

            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 9) {
            // Only fixed offsets apply: red and green lose 60 and blue loses 90, clamped at 0, so
            // (100,100,100) becomes (40,40,10).
            float colorMatrix[] = new float[]{
                    1.f, (float) 0.0, (float) 0.0, (float) 0.0, (float) -60,
                    (float) 0.0, 1.f, (float) 0.0, (float) 0.0, (float) -60,
                    (float) 0.0, (float) 0.0, 1.f, (float) 0.0, (float) -90,
                    (float) 0.0, (float) 0.0, (float) 0.0, 1.f, (float) 0.0
            };

            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 10) {
            float B = 0.072f, G = 0.715f, R = 0.213f;
            // The colour rows match position 9. The alpha row adds 255 to a weighted sum that
            // cannot be negative, so alpha always clamps to 255 and the swatch is fully opaque.
            float colorMatrix[] = new float[]{
                    1.f, (float) 0.0, (float) 0.0, (float) 0.0, (float) -60,
                    (float) 0.0, 1.f, (float) 0.0, (float) 0.0, (float) -60,
                    (float) 0.0, (float) 0.0, 1.f, (float) 0.0, (float) -90,
                    R, G, B, (float) 0.0, 255
            };

            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 11) {
            // Each channel is scaled on its own: red ×1.070, green ×1.25, blue ×1.141 and alpha
            // ×1.414. Green values of 204 and above saturate.
            float colorMatrix[] = new float[]{
                    1.0703125f, (float) 0.0, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, 1.25f, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, 1.140625f, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, (float) 0.0, 1.4140625f, (float) 0.0
            };

            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 12) {
            float B = 0.072f, G = 0.715f, R = 0.213f;
            // Red and green pass through and blue gains 90, so blue of 165 and above saturates.
            // The alpha row forces 255 as in position 10.
            float colorMatrix[] = new float[]{
                    1.f, (float) 0.0, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, 1.f, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, 1.f, (float) 0.0, 90f,
                    R, G, B, (float) 0.0, 255
            };

            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 13) {
            // Red is cut to ×0.711 while green (×1.344) and blue (×1.356) rise, so a grey of 128
            // comes out about (91, 172, 174).
            float colorMatrix[] = new float[]{
                    .7109375f, (float) 0.0, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, 1.34375f, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, 1.35625f, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, (float) 0.0, 1.9921875f, (float) 0.0
            };

            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 14) {
            // Red ×1.375 and green ×1.391 rise above blue ×1.164, so a grey of 128 becomes about
            // (176, 178, 149).
            float colorMatrix[] = new float[]{
                    1.375f, (float) 0.0, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, 1.390625f, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, 1.1640625f, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, (float) 0.0, 1.6796875f, (float) 0.0
            };

            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 15) {
            // Red ×1.523, green ×1.203 and blue ×1.016 turn a grey of 128 into about (195, 154,
            // 130).
            float colorMatrix[] = new float[]{
                    1.5234375f, (float) 0.0, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, 1.203125f, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, 1.015625f, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, (float) 0.0, 1.28125f, (float) 0.0
            };

            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 16) {
            // Red ×1.039, green ×1.367 and blue ×1.5 turn a grey of 128 into about (133, 175,
            // 192).
            float colorMatrix[] = new float[]{
                    1.0390625f, (float) 0.0, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, 1.3671875f, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, 1.5f, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, (float) 0.0, 1.4921875f, (float) 0.0
            };

            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 17) {
            // Red and green are scaled by about ×1.56 while blue passes unchanged, so a grey of
            // 128 becomes about (200, 200, 128).
            float colorMatrix[] = new float[]{
                    1.5625f, (float) 0.0, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, 1.565625f, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, 1.f, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, (float) 0.0, 1.5234375f, (float) 0.0
            };

            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        } else if (position == 18) {
            // Red ×0.961, green ×1.617 and blue ×1.406 turn a grey of 128 into about (123, 207,
            // 180). Alpha ×0.805 leaves an opaque pixel near 205.
            float colorMatrix[] = new float[]{
                    .9609375f, (float) 0.0, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, 1.6171875f, (float) 0.0, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, 1.40625f, (float) 0.0, (float) 0.0,
                    (float) 0.0, (float) 0.0, (float) 0.0, 0.8046875f, (float) 0.0
            };

            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.swatch.setColorFilter(grayFilter);
        }

        System.gc();
        return convertView;
    }
}
