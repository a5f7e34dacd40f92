/*
 * Background thread that opens the activity's chosen song file through AudioConverter, reports
 * conversion progress to the given listener and stores the result on bdaySongEditActivity1. Every
 * path dismisses the progress dialog. Follow-up UI work is posted to the activity's handler as
 * ExtensionErrorTask, SongSavedTask or ReadErrorTask and is not run on this thread.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

import app.audio.AudioConverter;
import zalledex.diwali.photo.videomaker.R;

public class SongLoadThread extends Thread {
    public final bdaySongEditActivity1 activity;
    public final AudioConverter.ConversionProgressListener callback;

    public SongLoadThread(bdaySongEditActivity1 activity, AudioConverter.ConversionProgressListener convcallback) {
        this.activity = activity;
        this.callback = convcallback;
    }

    @Override
    public void run() {
        try {
            bdaySongEditActivity1.setSoundFile(this.activity, AudioConverter.open(bdaySongEditActivity1.getFile(this.activity).getAbsolutePath(), this.callback));
            // A null result means the file could not be opened; the error message is then built
            // from the file's extension.
            if (bdaySongEditActivity1.getSoundFile(this.activity) == null) {
                bdaySongEditActivity1.getProgressDialog(this.activity).dismiss();
                // The lowercased name is split on dots: "song.MP3" gives ["song", "mp3"], so the
                // message ends with "mp3", while "song" gives one part and the no-extension
                // message.
                String[] components = bdaySongEditActivity1.getFile(this.activity).getName().toLowerCase().split("\\.");
                String err;
                if (components.length < 2) {
                    err = this.activity.getResources().getString(R.string.no_extension_error);
                } else {
                    StringBuilder message = new StringBuilder();
                    message.append(this.activity.getResources().getString(R.string.bad_extension_error));
                    message.append(" ");
                    message.append(components[components.length - 1]);
                    err = message.toString();
                }
                bdaySongEditActivity1.getHandler(this.activity).post(new ExtensionErrorTask(this, err));
                return;
            }
            bdaySongEditActivity1.getProgressDialog(this.activity).dismiss();
            // If isKeepLoading is false, the activity is finished and no follow-up task is posted.
            if (bdaySongEditActivity1.isKeepLoading(this.activity)) {
                bdaySongEditActivity1.getHandler(this.activity).post(new SongSavedTask(this));
            } else {
                this.activity.finish();
            }
        } catch (Exception e) {
            bdaySongEditActivity1.getProgressDialog(this.activity).dismiss();
            e.printStackTrace();
            bdaySongEditActivity1.getHandler(this.activity).post(new ReadErrorTask(this, e));
        }
    }
}
