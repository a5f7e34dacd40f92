/*
 * Negative-button handler for the delete dialog that only cancels the dialog; it does not keep the
 * DeleteDialogClickListener argument.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(DeleteDialogClickListener deleteDialogClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
