package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.EffectActivity;

import effect.EffectController;

/**
 * Overrides nothing, so Callback's methods keep their interface defaults here.
 */
public class EffectActivityCallback implements EffectController.Callback {
    public final EffectActivity activity;

    public EffectActivityCallback(EffectActivity activity) {
        this.activity = activity;
    }
}
