/*
 * Adds a photo from PhotoAdapter's grid to the app's selection when its thumbnail is tapped, using
 * the adapter, row holder, image and position captured at bind time.
 */
package app.theme.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import app.model.ImageItem;

public class ThumbnailClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    /**
     * Held so the click can check whether the thumbnail ever received a drawable.
     */
    public final PhotoAdapter.ViewHolder holder;
    public final ImageItem item;
    public final int position;

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // A thumbnail with no drawable counts as an image that failed to load. It is not added,
        // and the callback does not fire.
        if (this.holder.thumbnail.getDrawable() == null) {
            Toast.makeText(this.adapter.app, "Image currpted or not support.", Toast.LENGTH_LONG).show();
        } else {
            // The add comes first, so notifyItemChanged rebinds only this row after the selection
            // has changed, and the callback then receives the same item.
            this.adapter.app.addSelectedImage(this.item);
            this.adapter.notifyItemChanged(this.position);
            if (this.adapter.clickCallback != null) {
                this.adapter.clickCallback.onItemClick(v, this.item);
            }
        }
    }

    public ThumbnailClickListener(PhotoAdapter photoAdapter, PhotoAdapter.ViewHolder viewHolder, ImageItem imageItem, int i) {
        this.adapter = photoAdapter;
        this.holder = viewHolder;
        this.item = imageItem;
        this.position = i;
    }
}
