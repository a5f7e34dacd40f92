/*
 * Finishes the filter screen with RESULT_OK, first saving a pending filtered image over the entry
 * at the selected index when one is waiting.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayFilterImageActivity;
import app.model.ImageItem;
import android.app.Activity;

public class FilterDoneClickListener implements View.OnClickListener {
    public final bdayFilterImageActivity activity;

    @Override
    public void onClick(View view) {
        // Clearing the saving flag afterwards stops the same result being written again by a later
        // tap.
        if (bdayFilterImageActivity.isSaving(this.activity)) {
            bdayFilterImageActivity.triggerSave(this.activity);
            ImageItem imageItem = new ImageItem();
            imageItem.imagePath = bdayFilterImageActivity.getSavedPath(this.activity);
            bdayFilterImageActivity.app.replaceImage(bdayFilterImageActivity.selectedIndex, imageItem);
            bdayFilterImageActivity.getGridAdapter(this.activity).notifyDataSetChanged();
            bdayFilterImageActivity.setSaving(this.activity, false);
        }
        // RESULT_OK is returned whether or not an image was saved above.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    public FilterDoneClickListener(bdayFilterImageActivity bdayFilterImageActivity) {
        this.activity = bdayFilterImageActivity;
    }
}
