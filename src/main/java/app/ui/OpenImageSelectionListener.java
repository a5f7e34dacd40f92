/*
 * Click listener that leaves TemporaryActivity for the image selection screen. It starts
 * bdayImageSelectionActivity and then finishes the current activity, so Back from the selection
 * screen does not return here.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.TemporaryActivity;
import zalledex.diwali.photo.videomaker.activity.bdayImageSelectionActivity;

public class OpenImageSelectionListener implements View.OnClickListener {
    public final TemporaryActivity activity;

    public OpenImageSelectionListener(TemporaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, bdayImageSelectionActivity.class));
        this.activity.finish();
    }
}
