/*
 * Click handler that dismisses the text activity's textInputDialog and has no other effect.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final bdayTextActivity activity;

    public DismissDialogClickListener(bdayTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.textInputDialog.dismiss();
    }
}
