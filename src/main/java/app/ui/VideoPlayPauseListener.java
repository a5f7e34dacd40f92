/*
 * Play/pause toggle for the share screen's VideoView: the icon shows the action the next tap
 * performs, pause while playing and play while paused.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayVideoShareActivity;

// Play/Pause button
public class VideoPlayPauseListener implements View.OnClickListener {

    public final bdayVideoShareActivity activity;

    public VideoPlayPauseListener(bdayVideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.videoView.setBackgroundDrawable(null);
        // isPlaying() picks the branch, so the icon follows the player's real state rather than a
        // stored flag.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playPauseButton.setImageResource(R.drawable.play);
        } else {
            activity.videoView.start();
            activity.playPauseButton.setImageResource(R.drawable.pause);
        }
    }
}
