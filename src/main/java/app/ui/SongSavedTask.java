/*
 * Runnable that SongLoadThread posts after a successful open; on the handler's thread it calls
 * bdaySongEditActivity1.onSoundFileLoaded for the loader's activity.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class SongSavedTask implements Runnable {
    public final SongLoadThread loader;
    public SongSavedTask(SongLoadThread thread) {
        this.loader = thread;
    }

    @Override
    public void run() {
        bdaySongEditActivity1.onSoundFileLoaded(this.loader.activity);
    }
}
