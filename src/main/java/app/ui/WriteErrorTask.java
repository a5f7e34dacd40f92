/*
 * Runnable that holds a save failure for an AudioSaveThread; when run, it shows
 * bdaySongEditActivity1's "WriteError" dialog with the stored message and exception for the
 * thread's activity.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class WriteErrorTask implements Runnable {
    public final AudioSaveThread loader;
    public final CharSequence message;
    public final Exception exception;
    public WriteErrorTask(AudioSaveThread audioSaveThread, CharSequence charSequence, Exception exc) {
        this.loader = audioSaveThread;
        this.message = charSequence;
        this.exception = exc;
    }

    @Override
    public void run() {
        bdaySongEditActivity1.showErrorDialog(this.loader.activity, "WriteError", this.message, this.exception);
    }
}
