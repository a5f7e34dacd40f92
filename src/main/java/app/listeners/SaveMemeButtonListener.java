/*
 * Asks the activity to save its GL view when the button is clicked.
 */
package app.listeners;

import android.view.View;

import zalledex.diwali.photo.videomaker.Filter.EffectActivity;

public class SaveMemeButtonListener implements View.OnClickListener {
    public final EffectActivity activity;

    public SaveMemeButtonListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveMemes(this.activity.glView);
    }
}
