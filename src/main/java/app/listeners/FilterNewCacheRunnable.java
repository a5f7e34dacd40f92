/*
 * Turns off the drawing cache of the activity's sticker container whenever it runs.
 */
package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.FilterNewActivity;

public final class FilterNewCacheRunnable implements Runnable {
    public final FilterNewActivity activity;

    public FilterNewCacheRunnable(FilterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.stickerContainer.setDrawingCacheEnabled(false);
    }
}
