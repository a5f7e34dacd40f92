/*
 * A click handler bound to the progress screen. Any click hands that screen to its static helper,
 * which starts video playback for it.
 */
package listeners;

import android.view.View;

import zalledex.diwali.photo.videomaker.ProgressActivity;

/**
 * Opens the finished video from the progress screen.
 */
public class ActivityLauncher implements View.OnClickListener {
    public final ProgressActivity activity;

    public ActivityLauncher(ProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ProgressActivity.startVideoPlaybackFor(activity);
    }
}
