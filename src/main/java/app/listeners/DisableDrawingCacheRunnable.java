package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.FilterActivity;

public final class DisableDrawingCacheRunnable implements Runnable {
    public final FilterActivity activity;

    public DisableDrawingCacheRunnable(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Changes a view, so it has to run on the UI thread.
        this.activity.canvasLayout.setDrawingCacheEnabled(false);
    }
}
