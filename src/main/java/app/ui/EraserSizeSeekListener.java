/*
 * Seek bar listener that passes each progress value to the draw view as the eraser size. Unlike
 * the brush size listener, it stores nothing on the activity.
 */
package app.ui;

import android.widget.SeekBar;

import zalledex.diwali.photo.videomaker.activity.bdaySubDrawImageActivity;

public class EraserSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final bdaySubDrawImageActivity activity;

    public EraserSizeSeekListener(bdaySubDrawImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Runs for both user and programmatic changes, because the fromUser flag is not checked.
        bdaySubDrawImageActivity.getDrawView(this.activity).setEraserSize(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
