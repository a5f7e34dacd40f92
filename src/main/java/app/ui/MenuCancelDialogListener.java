/*
 * Negative-button handler for the delete confirmation: it cancels the dialog, so no file is
 * removed.
 */
package app.ui;

import android.content.DialogInterface;

public class MenuCancelDialogListener implements DialogInterface.OnClickListener {

    public MenuCancelDialogListener(VideoMenuItemHandler owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
