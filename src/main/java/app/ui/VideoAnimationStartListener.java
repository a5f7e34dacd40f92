/*
 * Animation listener that only makes bdayVideoPlayActivity's overlay image VISIBLE when the
 * animation starts; the end and repeat callbacks do nothing, so the overlay stays visible after
 * the animation ends.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPlayActivity;

public class VideoAnimationStartListener implements Animation.AnimationListener {
    public final bdayVideoPlayActivity activity;

    public VideoAnimationStartListener(bdayVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        bdayVideoPlayActivity.getOverlayImage(this.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
