/*
 * Asks the activity to save its GL view whenever the view is clicked.
 */
package app.listeners;

import android.view.View;

import zalledex.diwali.photo.videomaker.Filter.EffectActivity;

public class SaveMemeListener implements View.OnClickListener {
    public final EffectActivity activity;

    public SaveMemeListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveMemes(this.activity.glView);
    }
}
