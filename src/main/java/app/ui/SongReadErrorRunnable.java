/*
 * Posted by SongPlayerThread when the song cannot be prepared; on the handler's thread it opens
 * the editor's error dialog with "ReadError", the read_error string and the caught exception.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

import java.io.IOException;

public class SongReadErrorRunnable implements Runnable {

    public final SongPlayerThread owner;
    public final IOException error;

    public SongReadErrorRunnable(SongPlayerThread owner, IOException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        bdaySongEditActivity1.showErrorDialog(owner.activity, "ReadError",
                owner.activity.getResources().getText(R.string.read_error), error);
    }
}
