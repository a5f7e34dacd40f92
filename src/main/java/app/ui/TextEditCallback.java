/*
 * Edit-finished callback that takes the active text overlay out of edit mode, and does nothing
 * while no overlay is active.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayTextImageActivity;

import app.callback.EditCallback;

public class TextEditCallback implements EditCallback {

    public final bdayTextImageActivity activity;

    public TextEditCallback(bdayTextImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditFinished() {
        if (bdayTextImageActivity.getActiveOverlay(activity) != null) {
            bdayTextImageActivity.getActiveOverlay(activity).setInEdit(false);
        }
    }
}
