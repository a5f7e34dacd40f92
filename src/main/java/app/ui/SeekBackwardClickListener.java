/*
 * While playing, jumps the player back 5 seconds but not before the play start. While stopped, it
 * moves focus to the start marker instead.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class SeekBackwardClickListener implements View.OnClickListener {

    public final bdaySongEditActivity1 activity;

    public SeekBackwardClickListener(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (bdaySongEditActivity1.isPlaying(this.activity)) {
            int position = bdaySongEditActivity1.getPlayer(this.activity).getCurrentPosition() - 5000;
            // Example: at 3000 ms with play start 2000, 3000 - 5000 = -2000 is raised to 2000.
            if (position < bdaySongEditActivity1.getPlayStartMsec(this.activity)) {
                position = bdaySongEditActivity1.getPlayStartMsec(this.activity);
            }
            bdaySongEditActivity1.getPlayer(this.activity).seekTo(position);
            // The return keeps the marker focus step below from running while playing.
            return;
        }
        bdaySongEditActivity1.getStartMarker(this.activity).requestFocus();
        this.activity.markerFocus(bdaySongEditActivity1.getStartMarker(this.activity));
    }
}
