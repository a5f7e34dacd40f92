/*
 * On click, zooms the waveform in and copies its new start, end, maximum and offset back into the
 * song editor, then refreshes the zoom buttons and the display.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class ResetSelectionClickListener implements View.OnClickListener {

    public final bdaySongEditActivity1 activity;

    public ResetSelectionClickListener(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        bdaySongEditActivity1.getWaveformView(this.activity).zoomIn();
        // These reads must follow zoomIn so that they reflect the new scale.
        bdaySongEditActivity1.setStartPos(this.activity, bdaySongEditActivity1.getWaveformView(this.activity).getStart());
        bdaySongEditActivity1.setEndPos(this.activity, bdaySongEditActivity1.getWaveformView(this.activity).getEnd());
        bdaySongEditActivity1.setMaxPos(this.activity, bdaySongEditActivity1.getWaveformView(this.activity).maxPos());
        bdaySongEditActivity1.setOffset(this.activity, bdaySongEditActivity1.getWaveformView(this.activity).getOffset());
        // The offset goal is set to the same value as the offset, so the stored target matches the
        // position just read.
        bdaySongEditActivity1.setOffsetGoal(this.activity, bdaySongEditActivity1.getOffset(this.activity));
        bdaySongEditActivity1.enableZoomButtons(this.activity);
        bdaySongEditActivity1.updateDisplay(this.activity);
    }
}
