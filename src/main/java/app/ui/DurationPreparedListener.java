package app.ui;

import android.media.MediaPlayer;

import audio.ResultCallback;

public class DurationPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ResultCallback info;

    public DurationPreparedListener(AudioCopyThread audioCopyThread, ResultCallback resultCallback) {
        this.info = resultCallback;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Stores the prepared player's duration, in milliseconds, on the callback, then stops the
        // player.
        this.info.duration = mediaPlayer.getDuration();
        mediaPlayer.stop();
    }
}
