/*
 * Runnable that SongLoadThread posts to the activity's handler when the file could not be opened,
 * so the "UnsupportedExtension" error dialog with the prepared message appears on the handler's
 * thread; a fresh Exception fills the dialog's exception argument.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class ExtensionErrorTask implements Runnable {
    public final SongLoadThread loader;
    public final String message;
    public ExtensionErrorTask(SongLoadThread thread, String str) {
        this.loader = thread;
        this.message = str;
    }

    @Override
    public void run() {
        bdaySongEditActivity1.showErrorDialog(this.loader.activity, "UnsupportedExtension", this.message, new Exception());
    }
}
