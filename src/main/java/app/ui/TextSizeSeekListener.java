/*
 * Discrete seek bar listener that passes each progress value straight to the text editor as the
 * text size. It does this whether the user or code moved the bar; touch start and stop are
 * ignored.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TextSizeSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final bdayTextActivity activity;

    public TextSizeSeekListener(bdayTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean z) {
        this.activity.textEditor.setTextSize(i);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
    }
}
