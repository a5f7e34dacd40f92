/*
 * Runs when the video player finishes playing. It shows the playback controls, stops the periodic
 * progress callback and sets both time labels to the full duration. It then fades the overlay
 * image in over half a second; VideoFadeInListener, given this listener, makes the overlay visible
 * when the fade starts.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPlayActivity;

import app.util.AppPaths;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final bdayVideoPlayActivity activity;
    public PlayerCompletionListener(bdayVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        bdayVideoPlayActivity.setControlsVisible(this.activity, true);
        // Removing the posted runnable stops later progress ticks from overwriting the labels set
        // below.
        bdayVideoPlayActivity.getHandler(this.activity).removeCallbacks(bdayVideoPlayActivity.getRunnable(this.activity));
        bdayVideoPlayActivity.getCurrentTimeText(this.activity).setText(AppPaths.formatDuration(mp.getDuration()));
        bdayVideoPlayActivity.getTotalTimeText(this.activity).setText(AppPaths.formatDuration(mp.getDuration()));
        if (!(bdayVideoPlayActivity.getHandler(this.activity) == null || bdayVideoPlayActivity.getRunnable(this.activity) == null)) {
            bdayVideoPlayActivity.getHandler(this.activity).removeCallbacks(bdayVideoPlayActivity.getRunnable(this.activity));
        }
        // Alpha goes from 0 to 1 over 500 ms; fill-after keeps the overlay fully opaque once the
        // animation ends.
        Animation fadein = new AlphaAnimation(0.0f, 1.0f);
        fadein.setDuration(500);
        fadein.setFillAfter(true);
        bdayVideoPlayActivity.getOverlayImage(this.activity).startAnimation(fadein);
        fadein.setAnimationListener(new VideoFadeInListener(this));
    }
}
