/*
 * Seek bar listener that turns each progress value into a brush width. It stores the width on the
 * activity and applies it to the draw view; touch start and stop are ignored.
 */
package app.ui;

import android.widget.SeekBar;

import zalledex.diwali.photo.videomaker.activity.bdaySubDrawImageActivity;

public class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final bdaySubDrawImageActivity activity;

    public BrushSizeSeekListener(bdaySubDrawImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The width is stored so BrushColorListener can reapply it later; progress 12 becomes a
        // width of 12.0.
        bdaySubDrawImageActivity.setBrushSize(this.activity, (float) i);
        bdaySubDrawImageActivity.getDrawView(this.activity).setBrushSize((float) i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
