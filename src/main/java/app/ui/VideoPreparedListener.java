/*
 * Runs when the video player is prepared. It seeks to 100 ms, sets the seek bar's maximum to the
 * duration, has the activity compute a seek position and fills in the current and total time
 * labels. An IllegalStateException from the player is printed, and the steps after it are skipped.
 */
package app.ui;

import android.media.MediaPlayer;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPlayActivity;

import app.util.AppPaths;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final bdayVideoPlayActivity activity;

    public VideoPreparedListener(bdayVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            mp.seekTo(100);
            bdayVideoPlayActivity.getSeekBar(this.activity).setMax(mp.getDuration());

            this.activity.computeSeekPosition(mp.getDuration(), mp.getDuration());
            bdayVideoPlayActivity.getCurrentTimeText(this.activity).setText(AppPaths.formatDuration(mp.getCurrentPosition()));
            bdayVideoPlayActivity.getTotalTimeText(this.activity).setText(AppPaths.formatDuration(mp.getDuration()));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
