/*
 * While playing, sets the end position to the waveform pixel for the current playback time plus
 * the play start offset, redraws, and then pauses. When stopped, it does nothing.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class SetStartMarkerClickListener implements View.OnClickListener {

    public final bdaySongEditActivity1 activity;

    public SetStartMarkerClickListener(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (bdaySongEditActivity1.isPlaying(this.activity)) {
            bdaySongEditActivity1.setEndPos(this.activity, bdaySongEditActivity1.getWaveformView(this.activity).millisecsToPixels(bdaySongEditActivity1.getPlayer(this.activity).getCurrentPosition() + bdaySongEditActivity1.getPlayStartOffset(this.activity)));
            bdaySongEditActivity1.updateDisplay(this.activity);
            // Pausing after updateDisplay leaves the end marker where playback stood when the view
            // was tapped.
            bdaySongEditActivity1.handlePause(this.activity);
        }
    }
}
