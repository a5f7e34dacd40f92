package app.ui;

import android.content.DialogInterface;

/**
 * Negative button of the delete confirmation; nothing is deleted.
 */
public class CancelDialogListener2 implements DialogInterface.OnClickListener {

    public CancelDialogListener2(VideoMenuItemHandler owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() runs any cancel listener, then dismisses.
        dialog.cancel();
    }
}
