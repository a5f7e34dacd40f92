package app.listeners;

import android.app.Activity;

import zalledex.diwali.photo.videomaker.Filter.EffectActivity;

/**
 * Once the effect picture is handed back, finishes the effect screen with OK.
 */
public class EffectSavedRunnable implements Runnable {
    public final EffectActivity activity;

    public EffectSavedRunnable(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
