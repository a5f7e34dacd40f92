/*
 * Completion listener for the song player that calls bdaySongEditActivity1.handlePause when
 * playback reaches the end; the callback is synchronized on this listener instance.
 */
package app.ui;

import android.media.MediaPlayer;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class SongCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    public final bdaySongEditActivity1 activity;
    public SongCompletionListener(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void onCompletion(MediaPlayer player) {
        bdaySongEditActivity1.handlePause(this.activity);
    }
}
