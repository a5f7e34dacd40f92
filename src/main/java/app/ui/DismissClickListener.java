/*
 * Click handler used for the rename dialog's cancel button: each tap dismisses the held dialog and
 * leaves every file untouched.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener{

    public final Dialog dialog;

    public DismissClickListener(VideoMenuItemHandler menuListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
