package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

/**
 * Posted when opening the audio threw. It shows a read error with the caught exception.
 */
public class ReadErrorTask implements Runnable {
    public final SongLoadThread loader;
    public final Exception ex;
    public ReadErrorTask(SongLoadThread thread, Exception exc) {
        this.loader = thread;
        this.ex = exc;
    }

    @Override
    public void run() {
        bdaySongEditActivity1 bdaysongeditactivity1 = this.loader.activity;
        bdaySongEditActivity1.showErrorDialog(bdaysongeditactivity1, "ReadError", bdaysongeditactivity1.getResources().getText(2131820645), this.ex);
    }
}
