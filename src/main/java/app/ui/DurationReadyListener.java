/*
 * When the player reports that it is prepared, stores the track length in milliseconds on the
 * MusicData it was given and then stops the player.
 */
package app.ui;

import android.media.MediaPlayer;

import app.model.MusicData;

public class DurationReadyListener implements MediaPlayer.OnPreparedListener {

    public final MusicData info;

    public DurationReadyListener(AudioExtractThread thread, MusicData trackInfo) {
        this.info = trackInfo;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.info.duration = mediaPlayer.getDuration();
        mediaPlayer.stop();
    }
}
