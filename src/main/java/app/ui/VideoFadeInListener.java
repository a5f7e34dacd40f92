/*
 * Animation listener that PlayerCompletionListener attaches to the overlay fade-in. When the fade
 * starts, it makes the overlay image of the holder's activity VISIBLE; the end and repeat
 * callbacks do nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPlayActivity;

public class VideoFadeInListener implements Animation.AnimationListener {
    public final PlayerCompletionListener holder;
    public VideoFadeInListener(PlayerCompletionListener listener) {
        this.holder = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        bdayVideoPlayActivity.getOverlayImage(this.holder.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
