/*
 * Shows video creation progress on the UI thread, mapping the raw 0–100 value into the 25–100
 * range of the percent label and the loading view.
 */
package app.ui;

import android.util.Log;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;

public class CreatingProgressRunnable implements Runnable {
    public final VideoProgressListener owner;
    public final float progress;

    public CreatingProgressRunnable(VideoProgressListener owner, float progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Creation fills the remaining three quarters after preparation
        int percent = (int) (25.0f + this.progress * 75.0f / 100.0f);
        // Example: progress 40 gives 25 + 40 * 75 / 100 = 55, shown as Creating Video 55%.
        bdayVideoPreviewActivity.getPercentText(owner.activity).setText(String.format("Creating Video %02d%%", percent));
        bdayVideoPreviewActivity.getLoadingView(owner.activity).setProgress(percent);
        Log.i("jj", "run: " + percent);
    }
}
