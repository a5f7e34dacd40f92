/*
 * Turns touches on a marker image into listener callbacks, passing the marker itself so one
 * listener can tell several markers apart.
 */
package zalledex.diwali.photo.videomaker.bdayViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A handle over the waveform that the user drags to move the start or the end of the selection.
 */
public class MarkerView extends AppCompatImageView {
    public MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusable so that the requestFocus call on each touch can give it focus.
        setFocusable(true);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            // With no listener, touches are declined and pass on to other views.
            return false;
        }
        requestFocus();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw X is in screen coordinates, so it stays steady while the marker itself moves
                // under the finger.
                listener.markerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                listener.markerTouchEnd(this);
                break;
        }
        return true;
    }

    public interface MarkerListener {
        void markerTouchStart(MarkerView marker, float x);

        void markerTouchMove(MarkerView marker, float x);

        void markerTouchEnd(MarkerView marker);

        void markerFocus(MarkerView marker);
    }
}
