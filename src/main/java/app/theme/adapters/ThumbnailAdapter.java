/*
 * Shows the application's selected images as a strip of thumbnails for picking and removing.
 * Unless fullList is set, it adds 20 invisible padding rows, marked as view type 1, after the last
 * image. Each visible row gets its photo through Glide, a highlighted frame when its position
 * equals selectedIndex, and a checkmark shown only when more than 3 images are selected. Taps go
 * to the OnItemClickListener. A thumbnail tap also moves selectedIndex, but the adapter does not
 * refresh itself, so the caller must notify it to redraw the highlight.
 */
package app.theme.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import app.model.ImageItem;

public class ThumbnailAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public OnItemClickListener listener;
    public MyApplication app;
    public Context context;
    /**
     * Position drawn with the highlighted frame, updated when a thumbnail is tapped.
     */
    public int selectedIndex;
    /**
     * When true, the list holds exactly the selected images, with no padding rows.
     */
    public boolean fullList = false;

    public String title = "";


    public ThumbnailAdapter(Context context, String title) {
        this.context = context;
        this.app = MyApplication.instance;
        this.inflater = LayoutInflater.from(context);
        this.title = title;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.row_selected_photo, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // Type 1 is a padding row past the last image.
        if (viewType == 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return vh;
    }



    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;

        // Padding rows are hidden and get no photo or listeners.
        if (getItemViewType(position) == 1) {
            holder.root.setVisibility(View.INVISIBLE);
        } else {
            holder.root.setVisibility(View.VISIBLE);


            ArrayList<ImageItem> selectedPhotos = app.getSelectedImages();
            final ImageItem item;

            // A position at or past the end of the list gets an empty ImageItem rather than an
            // out-of-range lookup.
            if (selectedPhotos.size() <= position) {
                item = new ImageItem();
            } else {
                item = selectedPhotos.get(position);
            }

            // Glide is the call that can throw OutOfMemoryError. The catch below then sets up the
            // same checkmark, frame and listeners without the image.
            try {
                Glide.with(context)
                        .load(item.imagePath)
                        .centerCrop()


                        .into(holder.thumbnail);

                // With 3 or fewer images the checkmark is hidden and so cannot be tapped; with 4
                // or more it is shown.
                if (isAtMinimumCount()) {
                    holder.checkmark.setVisibility(View.GONE);
                } else {
                    holder.checkmark.setVisibility(View.VISIBLE);
                }
                if (selectedIndex == position) {
                    holder.frame.setBackgroundResource(R.drawable.shape_rectangle);
                } else {
                    holder.frame.setBackgroundResource(R.drawable.shape_rectangle_transparent);
                }
                // The lambda captures position and item at bind time. selectedIndex changes at
                // once, but frames are only redrawn on the next bind.
                holder.thumbnail.setOnClickListener(v -> {
                    if (listener != null) {
                        selectedIndex = position;
                        listener.onItemClick(v, item, selectedIndex);
                    }
                });
                // A checkmark tap reports the position without moving selectedIndex.
                holder.checkmark.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(v, item, position);
                    }
                });
                // A padding row has no photo to report, so a tap on it does nothing.
                if (selectedPhotos.size() <= position) {
                    holder.thumbnail.setOnClickListener(null);
                    holder.checkmark.setOnClickListener(null);
                }
            } catch (OutOfMemoryError e) {
                if (isAtMinimumCount()) {
                    holder.checkmark.setVisibility(View.GONE);
                } else {
                    holder.checkmark.setVisibility(View.VISIBLE);
                }
                if (selectedIndex == position) {
                    holder.frame.setBackgroundResource(R.drawable.shape_rectangle);
                } else {
                    holder.frame.setBackgroundResource(R.drawable.shape_rectangle_transparent);
                }
                holder.thumbnail.setOnClickListener(v -> {
                    if (listener != null) {
                        selectedIndex = position;
                        listener.onItemClick(v, item, selectedIndex);
                    }
                });
                holder.checkmark.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(v, item, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        final ArrayList<ImageItem> selectedPhotos = app.getSelectedImages();
        int size = selectedPhotos.size();
        if (fullList) {
            return size;
        } else {
            // extra empty rows after the selected images
            return size + 20;
        }

    }

    @Override
    public int getItemViewType(int position) {
        final ArrayList<ImageItem> selectedPhotos = app.getSelectedImages();
        // Rows past the last image are type 1 unless fullList is set: with 4 images, rows 4 on.
        if (!fullList && position >= selectedPhotos.size()) {
            return 1;
        }
        return 0;
    }

    /**
     * Receives the tapped view (thumbnail or checkmark), its image and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ImageItem item, int index);
    }

    /**
     * True for 0 to 3 selected images and false from 4 on.
     */
    public final boolean isAtMinimumCount() {
        final ArrayList<ImageItem> selectedPhotos = app.getSelectedImages();
        if (selectedPhotos.size() > 3) {
            return false;
        }
        return true;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole item view, hidden for padding rows.
         */
        public View root;
        public ImageView thumbnail;
        public ImageView checkmark;
        public FrameLayout frame;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            thumbnail = itemView.findViewById(R.id.imageView_selected);
            checkmark = itemView.findViewById(R.id.imageView_checkmark);

            FrameLayout container = itemView.findViewById(R.id.containerImage);
            frame = itemView.findViewById(R.id.frame);

        }
    }



}
