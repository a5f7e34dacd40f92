package app.ui;

import app.util.AppPaths;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;

/**
 * The preview's speed slider: seconds per photo, for the preview and the export, and the total
 * length shown beside the player.
 */
public class SpeedChangeListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final bdayVideoPreviewActivity activity;

    public SpeedChangeListener(bdayVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        float speed = bdayVideoPreviewActivity.setSpeed(this.activity, value);
        bdayVideoPreviewActivity.getApp(this.activity).setImageDuration(speed);
        // Total length is (images - 1) * speed seconds, as "mm:ss".
        int seconds = (int) ((bdayVideoPreviewActivity.getApp(this.activity).getSelectedImages().size() - 1) * speed);
        this.activity.durationText.setText(AppPaths.formatDuration(seconds * 1000));
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
