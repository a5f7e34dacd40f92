/*
 * RecyclerView adapter for the selected photos. Each row shows a thumbnail loaded by Glide, a
 * one-based index and three buttons. The buttons get their own FilterClickListener,
 * ItemSelectClickListener and PreviewClickListener for that row, and these read items, app and
 * context back from this adapter. Drag reordering swaps entries in the application's list of
 * selected images.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.model.ImageItem;

import java.util.ArrayList;
import java.util.Collections;

public  class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {

     /**
      * Backing list; the constructor keeps the caller's list object itself, so later changes to it
      * appear after a notify call.
      */
     public ArrayList<ImageItem> items;
     public MyApplication app = MyApplication.instance;
     public Context context;

    public  class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView applyButton;
        public ImageView filterButton;
        public TextView indexText;
        public ImageView previewButton;
        public ImageView thumbnail;

        public ThumbnailHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail_sm);
            this.indexText = (TextView) view.findViewById(R.id.item_index);
            this.filterButton = (ImageView) view.findViewById(R.id.filter_sm);
            this.applyButton = (ImageView) view.findViewById(R.id.apply_sm);
            this.previewButton = (ImageView) view.findViewById(R.id.preview_sm);
            ImageView dragHandle = (ImageView) view.findViewById(R.id.img_drag);
        }
    }

    /**
     * Swaps the entries in app.getSelectedImages() rather than in items, then tells the
     * RecyclerView the row moved; the method is synchronized on the adapter.
     */
    public synchronized void swapItems(int fromPosition, int toPosition) {
        Collections.swap(this.app.getSelectedImages(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public ThumbnailAdapter(ArrayList<ImageItem> paths, Context context) {
        this.items = new ArrayList();
        this.items = paths;
        this.context = context;
        LayoutInflater.from(context);

    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.thumbnail_item_sm, viewGroup, false);
        ThumbnailHolder ViewHolder = new ThumbnailHolder( inflate);
        return ViewHolder;

    }

    @Override
    public void onBindViewHolder(ThumbnailHolder viewHolder, int i) {
        // Both the memory and disk caches are skipped, so every bind decodes the file again; the
        // placeholder shows while it loads.
        Glide.with(this.context).load(this.items.get(i).imagePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.ic_sticker)
                .into(viewHolder.thumbnail);
        // The shown index is one-based: position 0 reads "1".
        viewHolder.indexText.setText(String.valueOf(i + 1));
        // New listeners are created on every bind and capture the bound position, so a recycled
        // row acts on the item it currently shows.
        viewHolder.filterButton.setOnClickListener(new FilterClickListener(this, i));
        viewHolder.applyButton.setOnClickListener(new ItemSelectClickListener(this, i));
        viewHolder.previewButton.setOnClickListener(new PreviewClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        Log.e("====", "getItemCount: " + this.items.size());
        return this.items.size();
    }
}
