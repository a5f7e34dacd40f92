/*
 * Runnable that shows the second marker of bdaySongEditActivity1 and sets the end marker's alpha
 * to 255, the fully opaque end of the 0–255 range.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class RevealViewRunnable implements Runnable {
    public final bdaySongEditActivity1 activity;
    public RevealViewRunnable(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        bdaySongEditActivity1.setSecondMarkerVisible(this.activity, true);
        bdaySongEditActivity1.getEndMarker(this.activity).setAlpha(255);
    }
}
