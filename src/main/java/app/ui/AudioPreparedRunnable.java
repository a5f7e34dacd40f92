/*
 * Runs on the UI thread once theme audio extraction ends, asking the preview activity to prepare
 * its player and then fading out its ticker.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;

public class AudioPreparedRunnable implements Runnable {
    public final AudioExtractThread owner;

    public AudioPreparedRunnable(AudioExtractThread audioExtractThread) {
        this.owner = audioExtractThread;
    }

    @Override
    public void run() {
        bdayVideoPreviewActivity.requestPlayerPrepare(this.owner.activity);
        bdayVideoPreviewActivity.getTicker(this.owner.activity).fadeOut();
    }
}
