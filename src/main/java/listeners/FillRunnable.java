/*
 * Sets both progress views of the progress screen to one percent derived from progress.
 */
package listeners;

import zalledex.diwali.photo.videomaker.ProgressActivity;

/**
 * Shows the creating phase, the last three quarters of the export.
 */
public class FillRunnable implements Runnable {
    public final ProgressActivity activity;
    public final float progress;

    public FillRunnable(ProgressActivity activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Maps 0–100 onto 25–100: 40 gives 25 + 40 × 75 / 100 = 55.
        int percent = (int) (25 + progress * 75 / 100);
        ProgressActivity.getLoader(activity).setProgress(percent);
        ProgressActivity.getDownloadView(activity).setProgress(percent);
    }
}
