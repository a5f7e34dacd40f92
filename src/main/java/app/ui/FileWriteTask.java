/*
 * Runnable that holds the result of a finished save for an AudioSaveThread: a name, the output
 * file and a length, all fixed at construction. When it runs, it passes them to
 * bdaySongEditActivity1.onFileSaved, together with the thread's activity and message.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

import java.io.File;

public class FileWriteTask implements Runnable {
    public final AudioSaveThread loader;
    public final String name;
    public final File outFile;
    public final int length;
    public FileWriteTask(AudioSaveThread audioSaveThread, String str, File file, int i) {
        this.loader = audioSaveThread;
        this.name = str;
        this.outFile = file;
        this.length = i;
    }

    @Override
    public void run() {
        AudioSaveThread audioSaveThread = this.loader;
        bdaySongEditActivity1.onFileSaved(audioSaveThread.activity, audioSaveThread.message, this.name, this.outFile, this.length);
    }
}
