package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayStickerImageActivity;

/**
 * A tap on the photo beside the stickers ends editing of the selected sticker.
 */
public class StickerSaveListener implements View.OnClickListener {
    public final bdayStickerImageActivity activity;

    public StickerSaveListener(bdayStickerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.overlayHelper.onEditFinished();
    }
}
