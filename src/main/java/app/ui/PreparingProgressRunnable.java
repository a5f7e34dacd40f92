/*
 * Shows video preparation progress on the UI thread, scaling the raw 0–100 value into the first
 * quarter and updating the download view, the label and the loading view.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;

public class PreparingProgressRunnable implements Runnable {
    public final VideoProgressListener owner;
    public final float progress;

    public PreparingProgressRunnable(VideoProgressListener owner, float progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Preparation covers the first quarter of the overall progress
        int percent = (int) (this.progress * 25.0f / 100.0f);
        // Example: progress 60 gives 60 * 25 / 100 = 15, shown as Preparing Video 15%; %02d pads 4
        // to 04.
        bdayVideoPreviewActivity.getDownloadView(owner.activity).setProgress(percent);
        bdayVideoPreviewActivity.getPercentText(owner.activity).setText(String.format("Preparing Video %02d%%", percent));
        bdayVideoPreviewActivity.getLoadingView(owner.activity).setProgress(percent);
    }
}
