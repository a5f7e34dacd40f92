/*
 * Closes the dialog passed to its constructor when the view it is attached to is clicked; only the
 * dialog is kept.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.TemporaryActivity;

public class ArrangeDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public ArrangeDialogDismissListener(TemporaryActivity temporaryActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
