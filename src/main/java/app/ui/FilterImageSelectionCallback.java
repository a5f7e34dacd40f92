/*
 * Handles a thumbnail tap on the filter screen. Any pending filtered image is saved over the entry
 * that was selected. The tapped image is then decoded into the preview and becomes the new
 * selection.
 */
package app.ui;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayFilterImageActivity;
import app.theme.adapters.ThumbnailAdapter;
import util.GlUtil;
import app.model.ImageItem;

public class FilterImageSelectionCallback implements ThumbnailAdapter.OnItemClickListener {
    public final bdayFilterImageActivity activity;

    @Override
    public void onItemClick(View view, ImageItem imageItem, int position) {
        // The adapter's own index is set at once, separate from the static selectedIndex, which
        // still names the old clip until it is updated below.
        bdayFilterImageActivity.getGridAdapter(this.activity).selectedIndex = position;
        // This runs before selectedIndex is updated, so the saved image replaces the clip being
        // left, not the one tapped.
        if (bdayFilterImageActivity.isSaving(this.activity)) {
            bdayFilterImageActivity.triggerSave(this.activity);
            ImageItem savedItem = new ImageItem();
            savedItem.imagePath = bdayFilterImageActivity.getSavedPath(this.activity);
            bdayFilterImageActivity.app.replaceImage(bdayFilterImageActivity.selectedIndex, savedItem);
            Log.i("jj", "onActivityResult: " + bdayFilterImageActivity.selectedIndex + " " + savedItem.imagePath);
            bdayFilterImageActivity.setSaving(this.activity, false);
        }
        // The preview is cleared and reset before the new bitmap is set, so the view starts fresh
        // for the tapped image.
        bdayFilterImageActivity.previewImage.setImageResource(0);
        GlUtil.resetView(bdayFilterImageActivity.previewImage);
        bdayFilterImageActivity.previewImage.setImageBitmap(BitmapFactory.decodeFile(imageItem.imagePath));
        Log.i("jj", "last pos: " + bdayFilterImageActivity.selectedIndex);
        bdayFilterImageActivity.selectedIndex = position;
        bdayFilterImageActivity.getGridAdapter(this.activity).notifyDataSetChanged();
    }

    public FilterImageSelectionCallback(bdayFilterImageActivity bdayFilterImageActivity) {
        this.activity = bdayFilterImageActivity;
    }
}
