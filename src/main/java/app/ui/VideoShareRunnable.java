/*
 * Runnable that updates the share screen's progress through updateProgress each time it runs.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayVideoShareActivity;

public class VideoShareRunnable implements Runnable {

    public final bdayVideoShareActivity activity;

    public VideoShareRunnable(bdayVideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateProgress();
    }
}
