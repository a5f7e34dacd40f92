/*
 * Turns a typed time in seconds into a marker position. After each edit, the focused start or end
 * field is parsed as a decimal and converted to pixels by the waveform, and then the display is
 * redrawn.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class TimeTextWatcher implements TextWatcher {

    public final bdaySongEditActivity1 activity;

    public TimeTextWatcher(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the field being edited moves its marker; unparsable input is ignored
        if (bdaySongEditActivity1.getStartText(this.activity).hasFocus()) {
            try {
                // Example: typing 1.5 moves the start to secondsToPixels(1.5). Empty or
                // non-numeric text such as abc throws NumberFormatException and leaves the marker
                // unchanged.
                bdaySongEditActivity1.setStartPos(this.activity, bdaySongEditActivity1.getWaveformView(this.activity).secondsToPixels(Double.parseDouble(bdaySongEditActivity1.getStartText(this.activity).getText().toString())));
                bdaySongEditActivity1.updateDisplay(this.activity);
            } catch (NumberFormatException ignored) {

            }
        }
        if (bdaySongEditActivity1.getEndText(this.activity).hasFocus()) {
            try {
                // Both checks run, but only a focused field is read, so text set by code into an
                // unfocused field never moves a marker.
                bdaySongEditActivity1.setEndPos(this.activity, bdaySongEditActivity1.getWaveformView(this.activity).secondsToPixels(Double.parseDouble(bdaySongEditActivity1.getEndText(this.activity).getText().toString())));
                bdaySongEditActivity1.updateDisplay(this.activity);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
