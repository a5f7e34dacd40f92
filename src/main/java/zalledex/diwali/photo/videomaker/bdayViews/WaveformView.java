/*
 * Maps audio time to horizontal pixels at a scale set by zoomLevel, and every conversion between
 * seconds, milliseconds, frames and pixels goes through pixelsPerSecond and the sound file's frame
 * length. start, end, offset and playback are all pixel positions at the current zoom, so setZoom
 * rescales them together. onDraw and the frame-based helpers read the sound file, so setSoundFile
 * must come first.
 */
package zalledex.diwali.photo.videomaker.bdayViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.audio.AudioConverter;

/**
 * A song's loudness over time, one line per pixel, scrolled by offset. The selection between the
 * start and end pixels is lit and the play position is marked. Each zoom level doubles the pixels
 * per second. Touches are reported to the listener.
 */
public class WaveformView extends View {
    public static final int BASE_PIXELS_PER_SECOND = 25;
    public static final int MAX_ZOOM = 3;
    public AudioConverter soundFile;
    public int zoomLevel;
    public int start, end, offset;
    public int playback = -1;
    public WaveformListener listener;
    public final Paint linePaint = new Paint();
    public final Paint selectedPaint = new Paint();
    public final Paint playPaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.rgb(120, 110, 150));
        selectedPaint.setColor(Color.rgb(255, 167, 38));
        playPaint.setColor(Color.WHITE);
    }

    public void setSoundFile(AudioConverter soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    public boolean isInitialized() {
        return soundFile != null;
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public double pixelsPerSecond() {
        // Zoom 0 gives 25 pixels per second, and zoom 3 gives 200.
        return BASE_PIXELS_PER_SECOND * (double) (1 << zoomLevel);
    }

    public double secondsPerFrame() {
        // For example, 1000 samples per frame at 50000 Hz gives 0.02 seconds per frame.
        return (double) soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    public int maxPos() {
        return secondsToPixels(soundFile.getNumFrames() * secondsPerFrame());
    }

    public int secondsToPixels(double seconds) {
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative times: 1.5
        // seconds at zoom 0 is 37.5 + 0.5, which gives 38.
        return (int) (seconds * pixelsPerSecond() + 0.5);
    }

    public int millisecsToPixels(int msecs) {
        return secondsToPixels(msecs / 1000.0);
    }

    public double pixelsToSeconds(int pixels) {
        return pixels / pixelsPerSecond();
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000 + 0.5);
    }

    public int secondsToFrames(double seconds) {
        return (int) (seconds / secondsPerFrame() + 0.5);
    }

    public boolean canZoomIn() {
        return zoomLevel < MAX_ZOOM;
    }

    public boolean canZoomOut() {
        return zoomLevel > 0;
    }

    public void zoomIn() {
        if (canZoomIn()) {
            setZoom(zoomLevel + 1);
        }
    }

    public void zoomOut() {
        if (canZoomOut()) {
            setZoom(zoomLevel - 1);
        }
    }

    /** Keeps the selection and the middle of the view at the same times. */
    public void setZoom(int level) {
        double startSeconds = pixelsToSeconds(start);
        double endSeconds = pixelsToSeconds(end);
        // The times are captured before the level changes, because every conversion depends on the
        // current zoom.
        double middle = pixelsToSeconds(offset + getWidth() / 2);
        zoomLevel = level;
        start = secondsToPixels(startSeconds);
        end = secondsToPixels(endSeconds);
        // For example, with width 400 and zoom going from 0 to 1 at offset 0, the centre is 200
        // pixels or 8 seconds, which becomes 400 pixels, so the offset becomes 200; the clamp
        // keeps it from going below 0.
        offset = Math.max(0, secondsToPixels(middle) - getWidth() / 2);
        invalidate();
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getOffset() {
        return offset;
    }

    public void setParameters(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
        invalidate();
    }

    public void setPlayback(int pixel) {
        playback = pixel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (soundFile == null) {
            return;
        }
        int middle = getHeight() / 2;
        int[] gains = soundFile.getFrameGains();
        for (int x = 0; x < getWidth(); x++) {
            int pixel = offset + x;
            // Each screen column maps to the frame under it by truncation, so at high zoom several
            // columns repeat one frame.
            int frame = (int) (pixelsToSeconds(pixel) / secondsPerFrame());
            if (frame >= soundFile.getNumFrames()) {
                // Stops once past the last frame, leaving the rest of the width blank.
                break;
            }
            // A gain of 255 would span the full height, with half the line above the centre and
            // half below.
            float half = gains[frame] * middle / 255f;
            // The selection is half-open: pixel start is lit, pixel end is not.
            canvas.drawLine(x, middle - half, x, middle + half, pixel >= start && pixel < end ? selectedPaint : linePaint);
        }
        if (playback >= 0) {
            // playback is an absolute pixel, so offset is subtracted; its initial value of -1
            // hides the marker.
            canvas.drawLine(playback - offset, 0, playback - offset, getHeight(), playPaint);
        }
        if (listener != null) {
            // Called at the end of every redraw that has a sound file.
            listener.waveformDraw();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.waveformTouchEnd();
                break;
        }
        return true;
    }

    public interface WaveformListener {
        void waveformTouchStart(float x);

        void waveformTouchMove(float x);

        void waveformTouchEnd();

        void waveformDraw();
    }
}
