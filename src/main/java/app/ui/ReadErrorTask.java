/*
 * Runnable that SongLoadThread posts when opening the song throws. On the handler's thread it
 * shows bdaySongEditActivity1's "ReadError" dialog with the read_error string resource and the
 * caught exception.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;
import zalledex.diwali.photo.videomaker.R;

public class ReadErrorTask implements Runnable {
    public final SongLoadThread loader;
    public final Exception ex;
    public ReadErrorTask(SongLoadThread thread, Exception exc) {
        this.loader = thread;
        this.ex = exc;
    }

    @Override
    public void run() {
        bdaySongEditActivity1 activity = this.loader.activity;
        bdaySongEditActivity1.showErrorDialog(activity, "ReadError", activity.getResources().getText(R.string.read_error), this.ex);
    }
}
