/*
 * Starts playback from the current start position through the song editor's onPlay on each click.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class ToggleTimeClickListener implements View.OnClickListener {

    public final bdaySongEditActivity1 activity;

    public ToggleTimeClickListener(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        bdaySongEditActivity1.onPlay(this.activity, bdaySongEditActivity1.getStartPos(this.activity));
    }
}
