package app.ui;

import app.callback.EditCallback;
import zalledex.diwali.photo.videomaker.activity.bdayStickerImageActivity;

/**
 * Ends edit mode on the selected sticker, if there is one.
 */
public class StickerEditDoneListener implements EditCallback {
    public final bdayStickerImageActivity activity;

    public StickerEditDoneListener(bdayStickerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditFinished() {
        if (activity.selectedSticker != null) {
            activity.selectedSticker.setInEdit(false);
        }
    }
}
