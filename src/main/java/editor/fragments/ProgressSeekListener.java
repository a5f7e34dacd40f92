/*
 * Turns seek-bar moves into a value scaled down by ten on the owning ProgressFragment, pushes that
 * value to the fragment's target and shows the bar's progress times ten as text.
 */
package editor.fragments;

import android.widget.SeekBar;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public ProgressSeekListener(ProgressFragment owner) {
        this.owner = owner;
    }

    public final ProgressFragment owner;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        // Clamps at 1, so the stored value never drops below 0.1. Progress 25 gives a value of 2.5
        // and a label of 250.
        if (progress <= 1) {
            progress = 1;
        }
        // Stored before the next line reads it back, so applyValue always receives the value just
        // computed.
        ProgressFragment.setValue(this.owner, ((float) progress) / 10.0f);
        ProgressFragment.getTarget(this.owner).applyValue(ProgressFragment.getValue(this.owner));
        ProgressFragment.getValueText(this.owner).setText(String.valueOf(ProgressFragment.getSeekBar(this.owner).getProgress() * 10));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
