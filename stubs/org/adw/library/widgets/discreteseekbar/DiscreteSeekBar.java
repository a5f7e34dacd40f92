// Stand-in for a slider library that no registry serves: a plain SeekBar that reports its value
// through the library's three-method listener.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A plain SeekBar subclass without a value bubble, whereas the library's DiscreteSeekBar is a View
 * of its own that shows its value in a floating indicator.
 */
public class DiscreteSeekBar extends SeekBar {

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        setOnSeekBarChangeListener(new Forwarder(this, listener));
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    static class Forwarder implements OnSeekBarChangeListener {
        final DiscreteSeekBar bar;
        final OnProgressChangeListener listener;

        Forwarder(DiscreteSeekBar bar, OnProgressChangeListener listener) {
            this.bar = bar;
            this.listener = listener;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            listener.onProgressChanged(bar, progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            listener.onStartTrackingTouch(bar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            listener.onStopTrackingTouch(bar);
        }
    }
}
