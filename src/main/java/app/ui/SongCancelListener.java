/*
 * When its dialog is canceled, clears the activity's keep-loading flag, which SongProgressCallback
 * hands back on its next progress report.
 */
package app.ui;

import android.content.DialogInterface;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class SongCancelListener implements DialogInterface.OnCancelListener {

    public final bdaySongEditActivity1 activity;

    public SongCancelListener(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        bdaySongEditActivity1.setKeepLoading(activity, false);
    }
}
