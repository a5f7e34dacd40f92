/*
 * While playing, moves the start position to the waveform pixel for the current playback time plus
 * the play start offset, then redraws. When stopped, it does nothing.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class SetEndMarkerClickListener implements View.OnClickListener {

    public final bdaySongEditActivity1 activity;

    public SetEndMarkerClickListener(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (bdaySongEditActivity1.isPlaying(this.activity)) {
            bdaySongEditActivity1.setStartPos(this.activity, bdaySongEditActivity1.getWaveformView(this.activity).millisecsToPixels(
                    bdaySongEditActivity1.getPlayer(this.activity).getCurrentPosition() + bdaySongEditActivity1.getPlayStartOffset(this.activity)));
            bdaySongEditActivity1.updateDisplay(this.activity);
        }
    }
}
