/*
 * Turns off the drawing cache of the activity's sticker container each time it runs.
 */
package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.FilterNewActivity;

public final class DisableDrawingCacheRunnable implements Runnable {
    public final FilterNewActivity activity;

    public DisableDrawingCacheRunnable(FilterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.stickerContainer.setDrawingCacheEnabled(false);
    }
}
