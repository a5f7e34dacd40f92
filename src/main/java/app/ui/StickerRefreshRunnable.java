package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayStickerImageActivity;

/**
 * Shows the sticker screen's current page once its strip is set up.
 */
public class StickerRefreshRunnable implements Runnable {
    public final bdayStickerImageActivity activity;

    public StickerRefreshRunnable(bdayStickerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showCurrentPage();
    }
}
