/*
 * Click listener bound to a thumbnail row's apply button; it removes that row's image from the
 * application's selection and redraws the whole list.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.helper.MyApplication;

public class ItemSelectClickListener implements View.OnClickListener {
    public final int position;
    public final ThumbnailAdapter adapter;
    public ItemSelectClickListener(ThumbnailAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        MyApplication mGlobalVariable = this.adapter.app;
        // Caps imageLimit at position - 1 and never lets it fall below 0: row 3 with a limit of 5
        // gives min(5, 2) = 2, and row 0 gives 0.
        MyApplication.imageLimit = Math.min(MyApplication.imageLimit, Math.max(0, this.position - 1));
        MyApplication.imagesChanged = true;
        this.adapter.app.removeSelectedImage(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
