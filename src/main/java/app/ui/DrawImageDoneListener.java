/*
 * Finishes the draw image screen with RESULT_OK, first saving any pending edit and putting the
 * saved image in place of the one at the current index.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayDrawImageActivity;
import app.model.ImageItem;
import android.app.Activity;

public class DrawImageDoneListener implements View.OnClickListener {
    public final bdayDrawImageActivity activity;

    @Override
    public void onClick(View view) {
        // The flag marks an unsaved edit; clearing it after the replace keeps the same edit from
        // being stored twice.
        if (bdayDrawImageActivity.getSelectionFlag(this.activity)) {
            bdayDrawImageActivity.triggerSave(this.activity);
            ImageItem imageItem = new ImageItem();
            imageItem.imagePath = bdayDrawImageActivity.getSavedImageUri(this.activity);
            bdayDrawImageActivity.app.replaceImage(bdayDrawImageActivity.currentIndex, imageItem);
            bdayDrawImageActivity.getDrawAdapter(this.activity).notifyDataSetChanged();
            bdayDrawImageActivity.setSelectionFlag(this.activity, false);
        }
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    public DrawImageDoneListener(bdayDrawImageActivity bdayDrawImageActivity) {
        this.activity = bdayDrawImageActivity;
    }
}
