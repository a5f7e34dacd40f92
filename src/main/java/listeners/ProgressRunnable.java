/*
 * Puts one percent, scaled from progress, on both progress views of the progress screen.
 */
package listeners;

import zalledex.diwali.photo.videomaker.ProgressActivity;

/**
 * Shows the preparing phase, the first quarter of the export.
 */
public class ProgressRunnable implements Runnable {
    public final ProgressActivity activity;
    public final float progress;

    public ProgressRunnable(ProgressActivity activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Maps 0–100 onto 0–25: 60 gives 60 × 25 / 100 = 15, cut to an int.
        int percent = (int) (progress * 25 / 100);
        ProgressActivity.getLoader(activity).setProgress(percent);
        ProgressActivity.getDownloadView(activity).setProgress(percent);
    }
}
