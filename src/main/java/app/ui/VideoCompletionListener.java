/*
 * When playback ends, restores the play icon and empties the progress bar, matching the icons
 * VideoPlayPauseListener sets so the button offers play again.
 */
package app.ui;

import android.media.MediaPlayer;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayVideoShareActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final bdayVideoShareActivity activity;

    public VideoCompletionListener(bdayVideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playPauseButton.setImageResource(R.drawable.play);
        activity.progressBar.setProgress(0);
    }
}
