package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;

public class ShowErrorRunnable implements Runnable {
    public final AudioCopyThread activity;

    public ShowErrorRunnable(AudioCopyThread audioCopyThread) {
        this.activity = audioCopyThread;
    }

    @Override
    public void run() {
        // Runs on the UI thread after AudioCopyThread and prepares the player for its activity.
        bdayVideoPreviewActivity.requestPlayerPrepare(this.activity.activity);
    }
}
