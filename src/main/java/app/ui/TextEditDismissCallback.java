/*
 * Edit-finished callback that takes the text activity's sticker overlay out of edit mode and does
 * nothing while the overlay is null.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

import app.callback.EditCallback;

public class TextEditDismissCallback implements EditCallback {
    public final bdayTextActivity activity;

    public TextEditDismissCallback(bdayTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditFinished() {
        if (bdayTextActivity.getStickerOverlay(this.activity) != null) {
            bdayTextActivity.getStickerOverlay(this.activity).setInEdit(false);
        }
    }
}
