/*
 * Runs on its own thread: it first runs the seek-accuracy test and stores the result on the
 * activity, then builds and prepares a MediaPlayer for the song file. prepare() blocks until the
 * player is ready. A read failure is not shown from this thread; it is posted to the activity's
 * handler as a SongReadErrorRunnable.
 */
package app.ui;

import android.content.Context;
import android.media.MediaPlayer;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

import app.audio.SeekTest;

import java.io.IOException;

public class SongPlayerThread extends Thread {

    public final bdaySongEditActivity1 activity;

    public SongPlayerThread(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        bdaySongEditActivity1.setSeekAccurate(activity,
                SeekTest.canSeekAccurately(activity.getPreferences(Context.MODE_PRIVATE)));
        System.out.println("Seek test done, creating media player.");
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(bdaySongEditActivity1.getFile(activity).getAbsolutePath());
            mediaPlayer.setAudioStreamType(3);
            mediaPlayer.prepare();
            // The player reaches the activity only after prepare succeeds, so it never receives an
            // unprepared one.
            bdaySongEditActivity1.setPlayer(activity, mediaPlayer);
        } catch (IOException e) {
            mediaPlayer.release();
            bdaySongEditActivity1.getHandler(activity).post(new SongReadErrorRunnable(this, e));
        }

    }
}
