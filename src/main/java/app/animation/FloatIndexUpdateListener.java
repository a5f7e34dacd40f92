/*
 * Writes each animated float into one slot of a ScaleDrawable's scales array, then asks that
 * drawable to redraw.
 */
package app.animation;

import android.animation.ValueAnimator;

public class FloatIndexUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ScaleDrawable target;
    public final int index;

    public FloatIndexUpdateListener(ScaleDrawable scaleDrawable, int index) {
        this.target = scaleDrawable;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // index must be a valid slot of scales, 0 to 2 for the default array.
        ScaleDrawable.getScales(target)[index] = (Float) valueAnimator.getAnimatedValue();
        target.invalidateSelf();
    }
}
