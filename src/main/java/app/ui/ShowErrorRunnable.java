package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;

public class ShowErrorRunnable implements Runnable {
    public final AudioCopyThread activity;

    public ShowErrorRunnable(AudioCopyThread audioCopyThread) {
        this.activity = audioCopyThread;
    }

    @Override
    public void run() {
        // Runs on the UI thread after AudioCopyThread fails and calls initPlayer for its activity.
        bdayVideoPreviewActivity.initPlayer(this.activity.activity);
    }
}
