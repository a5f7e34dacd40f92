/*
 * Player-prepared callback that copies the player's duration, in milliseconds, into the given
 * MusicData and then stops the player. It does not keep the AudioCopyThread argument.
 */
package app.ui;

import android.media.MediaPlayer;

import app.model.MusicData;

public class DurationPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicData info;

    public DurationPreparedListener(AudioCopyThread audioCopyThread, MusicData resultCallback) {
        this.info = resultCallback;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.info.duration = mediaPlayer.getDuration();
        mediaPlayer.stop();
    }
}
