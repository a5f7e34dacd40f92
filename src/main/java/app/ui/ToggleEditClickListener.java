/*
 * Click handler that hides the text controls and turns interaction on, unless interaction is
 * already on and the selection has moved away from the stored index.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

public class ToggleEditClickListener implements View.OnClickListener {
    public final bdayTextActivity activity;

    public ToggleEditClickListener(bdayTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        bdayTextActivity.hideControlsFor(this.activity);
        // This test is the exact negation of the one in TextEditApplyCallback, so apply and this
        // click switch the same flag off and on.
        if (!bdayTextActivity.isAllowInteraction(this.activity) || bdayTextActivity.selectedId == bdayTextActivity.getSelectedIndex(this.activity)) {
            bdayTextActivity.setAllowInteraction(this.activity, true);
        }
    }
}
