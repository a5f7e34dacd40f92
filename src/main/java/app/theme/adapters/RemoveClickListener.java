/*
 * Handles a tap on the remove control of a selected image shown by SelectedImageAdapter. It may
 * lower MyApplication.imageLimit, removes the image at its captured position and tells the
 * adapter's callback. It then warns when too few images remain and refreshes the whole list.
 */
package app.theme.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import zalledex.diwali.photo.videomaker.helper.MyApplication;

import app.model.ImageItem;

public class RemoveClickListener implements View.OnClickListener {
    public final SelectedImageAdapter adapter;
    public final ImageItem item;
    public final int position;

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        this.adapter.app.getSelectedImages().indexOf(this.item);
        if (this.adapter.activity.adjustIndexOnRemove) {
            // The limit becomes at most position − 1 and never negative. Removing at position 5
            // with a limit of 10 gives 4, and removing at position 0 gives 0.
            MyApplication.imageLimit = Math.min(MyApplication.imageLimit, Math.max(0, this.position - 1));
        }
        // The index was captured at bind time. The full refresh below rebinds every row with its
        // new position.
        this.adapter.app.removeSelectedImage(this.position);
        if (this.adapter.clickCallback != null) {
            this.adapter.clickCallback.onItemClick(v, this.item);
        }
        // Checked after the removal, so the removed image is not counted. The toast does not undo
        // the removal.
        if (this.adapter.hasTooFewImages()) {
            Toast.makeText(this.adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        // notify the adapter's observers that the data changed
        this.adapter.notifyDataSetChanged();
    }

    public RemoveClickListener(SelectedImageAdapter selectedImageAdapter, ImageItem imageItem, int i) {
        this.adapter = selectedImageAdapter;
        this.item = imageItem;
        this.position = i;
    }
}
