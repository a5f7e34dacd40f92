package app.ui;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;

/**
 * The speed slider while no photo is picked: it sets the seconds per photo, and there is no
 * length to show.
 */
public class EmptyListSpeedChangeListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final bdayVideoPreviewActivity activity;

    public EmptyListSpeedChangeListener(bdayVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        bdayVideoPreviewActivity.getApp(this.activity).setImageDuration(bdayVideoPreviewActivity.setSpeed(this.activity, value));
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
