/*
 * Click listener that hides TemporaryActivity's containerLayout with GONE, so the layout also
 * stops taking up space instead of only becoming invisible.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.TemporaryActivity;

public class HideViewClickListener implements View.OnClickListener {
    public final TemporaryActivity activity;
    public HideViewClickListener(TemporaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.containerLayout.setVisibility(View.GONE);
    }
}
