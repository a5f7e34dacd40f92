/*
 * Animation listener for the preview activity's pause overlay. It makes the overlay visible when
 * an animation starts and invisible when it ends; repeats change nothing.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.animation.Animation;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;
import android.view.View;

public class HideAnimationListener implements Animation.AnimationListener {
    /**
     * Only its activity field is used, to reach the overlay through
     * bdayVideoPreviewActivity.getPauseOverlay.
     */
    public final zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity.PreviewTicker holder;

    public HideAnimationListener(zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity.PreviewTicker previewTicker) {
        this.holder = previewTicker;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onAnimationStart(Animation animation) {
        // Made visible at the start even if it was hidden, so the animation plays on a view that
        // is shown.
        bdayVideoPreviewActivity.getPauseOverlay(this.holder.activity).setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE, unlike GONE, keeps the view's layout space.
        bdayVideoPreviewActivity.getPauseOverlay(this.holder.activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
