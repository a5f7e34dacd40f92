/*
 * Conversion progress listener that pushes progress into the song editor's progress dialog,
 * throttled by the last-update time stored on the activity, and returns the keep-loading flag that
 * SongCancelListener clears.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

import app.audio.AudioConverter;

public class SongProgressCallback implements AudioConverter.ConversionProgressListener {

    public final bdaySongEditActivity1 activity;

    public SongProgressCallback(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onProgress(double progress) {
        long currentTime = System.currentTimeMillis();
        // Updates happen only more than 100 ms after the last one; skipped reports still return
        // the flag below.
        if (currentTime - bdaySongEditActivity1.getLastProgressTime(activity) > 100) {
            // Progress is scaled by the dialog's max: 0.25 with a max of 100 sets 25.
            bdaySongEditActivity1.getProgressDialog(activity).setProgress(
                    (int) (progress * bdaySongEditActivity1.getProgressDialog(activity).getMax()));
            bdaySongEditActivity1.setLastProgressTime(activity, currentTime);
        }
        return bdaySongEditActivity1.isKeepLoading(activity);
    }
}
