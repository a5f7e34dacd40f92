/*
 * Wraps VideoView so that each start and pause, after the player has acted, calls the listener set
 * through setOnPlayPauseListner; with no listener set, the calls just play or pause.
 */
package app.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video view that tells its listener when playback starts (hide the controls) and pauses (show
 * them).
 */
public class VideoPlayerView extends VideoView {
    /**
     * Optional; while it is null, start and pause act on the player alone.
     */
    public PlayPauseListener playPauseListener;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayPauseListner(PlayPauseListener listener) {
        playPauseListener = listener;
    }

    @Override
    public void start() {
        super.start();
        if (playPauseListener != null) {
            playPauseListener.hideControls();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (playPauseListener != null) {
            playPauseListener.showControls();
        }
    }

    public interface PlayPauseListener {
        void hideControls();

        void showControls();
    }
}
