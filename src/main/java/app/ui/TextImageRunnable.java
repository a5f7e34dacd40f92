/*
 * Runnable that refreshes the text-image preview each time it runs; unlike
 * TextImageRefreshRunnable, it leaves the thumbnail list's scroll position unchanged.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayTextImageActivity;

public class TextImageRunnable implements Runnable {

    public final bdayTextImageActivity activity;

    public TextImageRunnable(bdayTextImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        bdayTextImageActivity.refreshPreview(activity);
    }
}
