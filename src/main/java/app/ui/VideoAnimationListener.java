/*
 * Animation listener for bdayVideoPlayActivity's overlay image. The overlay is made VISIBLE when
 * the animation starts and INVISIBLE when it ends, so it shows only while the animation runs;
 * INVISIBLE still keeps its layout space. Repeats are ignored.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPlayActivity;

public class VideoAnimationListener implements Animation.AnimationListener {
    public final bdayVideoPlayActivity activity;

    public VideoAnimationListener(bdayVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        bdayVideoPlayActivity.getOverlayImage(this.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bdayVideoPlayActivity.getOverlayImage(this.activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
