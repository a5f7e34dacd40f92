/*
 * While playing, jumps the player ahead 5 seconds but not past the play end. While stopped, it
 * moves focus to the end marker instead.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class SeekForwardClickListener implements View.OnClickListener {

    public final bdaySongEditActivity1 activity;

    public SeekForwardClickListener(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (bdaySongEditActivity1.isPlaying(this.activity)) {
            int position = bdaySongEditActivity1.getPlayer(this.activity).getCurrentPosition() + 5000;
            // Example: at 9000 ms with play end 12000, 9000 + 5000 = 14000 is lowered to 12000.
            if (position > bdaySongEditActivity1.getPlayEndMsec(this.activity)) {
                position = bdaySongEditActivity1.getPlayEndMsec(this.activity);
            }
            bdaySongEditActivity1.getPlayer(this.activity).seekTo(position);
        } else {
            bdaySongEditActivity1.getEndMarker(this.activity).requestFocus();
            activity.markerFocus(bdaySongEditActivity1.getEndMarker(this.activity));
        }
    }
}
