package app.ui;

import android.annotation.SuppressLint;
import android.view.animation.Animation;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;

public class HideAnimationListener implements Animation.AnimationListener {
    public final zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity.PreviewTicker holder;

    public HideAnimationListener(zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity.PreviewTicker previewTicker) {
        this.holder = previewTicker;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onAnimationStart(Animation animation) {
        // The preview stays visible (0) while the hide animation plays, or nothing would be seen
        // animating out.
        bdayVideoPreviewActivity.getPauseOverlay(this.holder.activity).setVisibility(0);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onAnimationEnd(Animation animation) {
        // 4 is View.INVISIBLE, which, unlike GONE, keeps the view's layout space.
        bdayVideoPreviewActivity.getPauseOverlay(this.holder.activity).setVisibility(4);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
