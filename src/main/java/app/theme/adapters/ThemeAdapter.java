/*
 * Lists every ThemeType as a card with a thumbnail and a name on the preview screen, marking the
 * one held in MyApplication.selectedTheme. The list is built once from the enum in declaration
 * order. The selection is read from the static field at each bind, so rows show a change only
 * after a notify. A tap goes to ThemeClickListener, which switches the theme and calls saveTheme
 * to start a ThemeThread for the folder of the theme being left.
 */
package app.theme.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;

import com.bumptech.glide.Glide;
import app.theme.ThemeType;

public class ThemeAdapter extends RecyclerView.Adapter {
    public bdayVideoPreviewActivity activity;
    /**
     * Copied from ThemeType.values() at construction and not changed afterwards in this class.
     */
    public ArrayList<ThemeType> themes;
    public MyApplication app = MyApplication.instance;
    public LayoutInflater inflater;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;
        public LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(R.id.title);
            container = (LinearLayout) itemView.findViewById(R.id.container);
        }
    }

    public ThemeAdapter(bdayVideoPreviewActivity activity) {
        this.activity = activity;
        this.themes = new ArrayList<>(Arrays.asList(ThemeType.values()));
        inflater = LayoutInflater.from(activity);
        this.app = MyApplication.instance;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.row_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        ThemeType theme = themes.get(position);

        // The thumbnail is a drawable resource id, boxed as an Integer so Glide loads it as a
        // resource.
        Glide.with(activity).load(Integer.valueOf(theme.getThumbnailRes())).into(holder.thumbnail);


        holder.title.setText(theme.toString());

        // Text colour and background follow the same test, so a recycled row drops the selected
        // look once it is bound to another theme.
        if (theme == MyApplication.selectedTheme) {
            holder.title.setTextColor(activity.getResources().getColor(R.color.selectedText));

        } else {
            holder.title.setTextColor(activity.getResources().getColor(R.color.grayDark));
        }


        if (theme == MyApplication.selectedTheme) {
            holder.container.setBackground(activity.getResources().getDrawable(R.drawable.shape_rectangle_bordered_selected));
        } else {
            holder.container.setBackground(activity.getResources().getDrawable(R.drawable.shape_rectangle_bordered));
        }
        // The captured position stays valid because the themes list never changes.
        holder.container.setOnClickListener(new ThemeClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    /**
     * Starts a ThemeThread so the folder deletion runs off the calling thread, and returns without
     * waiting for it.
     */
    public final void saveTheme(String themeName) {
        new ThemeThread(this, themeName).start();
    }
}
