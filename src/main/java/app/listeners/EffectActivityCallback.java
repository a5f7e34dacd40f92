/*
 * Passes the effect controller's selections on to the activity's renderer, and keeps no state
 * beyond the activity it was built with.
 */
package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.EffectActivity;

import effect.EffectController;
import effects.EffectType;

public class EffectActivityCallback implements EffectController.Callback {
    public final EffectActivity activity;

    public EffectActivityCallback(EffectActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the chosen effect on to the renderer.
     */
    @Override
    public void onEffectSelected(EffectType type) {
        this.activity.renderer.switchEffect(type);
    }
}
