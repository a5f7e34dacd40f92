/*
 * Dialog button listener that closes bdaySongEditActivity1 by finishing it, whichever button id
 * was pressed; the dialog itself is not touched here.
 */
package app.ui;

import android.content.DialogInterface;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final bdaySongEditActivity1 activity;
    public ExitDialogClickListener(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.activity.finish();
    }
}
