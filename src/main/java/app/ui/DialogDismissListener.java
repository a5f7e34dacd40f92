/*
 * Click handler that closes the dialog it was given, so any view wired to it dismisses that dialog
 * on every tap.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayTextImageActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(bdayTextImageActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
