package app.ui;

import android.annotation.SuppressLint;
import android.view.animation.Animation;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;
import android.view.View;

public class ShowAnimationListener implements Animation.AnimationListener {
    public final zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity.PreviewTicker holder;

    public ShowAnimationListener(zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity.PreviewTicker previewTicker) {
        this.holder = previewTicker;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onAnimationStart(Animation animation) {
        // The preview is made visible as the animation starts so it can be seen while animating
        // in. End and repeat do nothing.
        bdayVideoPreviewActivity.getPauseOverlay(this.holder.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
