/*
 * Background thread that writes the chosen span of the loaded sound file to the given path,
 * converts it, and reports back through the activity's handler. On success it posts a
 * FileWriteTask with the path and position. On failure it posts a WriteErrorTask with a message
 * chosen from the error. The progress dialog is dismissed on both paths.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;
import app.audio.AudioConverter;

import java.io.File;
import zalledex.diwali.photo.videomaker.R;

public class AudioSaveThread extends Thread {
    public final bdaySongEditActivity1 activity;
    public final String path;
    public final int start;
    public final int end;
    public final CharSequence message;
    public final int position;

    public AudioSaveThread(bdaySongEditActivity1 activity, String path, int start, int end, int position, CharSequence message) {
        this.activity = activity;
        this.path = path;
        this.start = start;
        this.end = end;
        this.position = position;
        this.message = message;
    }

    @Override
    public void run() {
        File file = new File(this.path);
        try {
            // The third argument is a length, not an end: start 100 and end 400 write 300 units
            // starting at 100.
            bdaySongEditActivity1.getSoundFile(this.activity).writeFile(file, start, end - start);
            AudioConverter.convert(this.path, new AcceptAllCallback(this));
            bdaySongEditActivity1.getProgressDialog(this.activity).dismiss();
            final String savedPath = this.path;
            final int savedPosition = this.position;
            bdaySongEditActivity1.getHandler(this.activity).post(new FileWriteTask(this, savedPath, file, savedPosition));
        } catch (Exception exception) {
            CharSequence text;
            Exception error;
            bdaySongEditActivity1.getProgressDialog(this.activity).dismiss();
            // A full disk gets its own message without the exception details
            if ("No space left on device".equals(exception.getMessage())) {
                text = this.activity.getResources().getText(R.string.no_space_error);
                // A null error means the task gets only the text; any other failure passes the
                // exception along with it.
                error = null;
            } else {
                text = this.activity.getResources().getText(R.string.write_error);
                error = exception;
            }
            bdaySongEditActivity1.getHandler(this.activity).post(new WriteErrorTask(this, text, error));
        }
    }
}
