/*
 * Runnable that makes bdaySongEditActivity1's first marker visible and sets the start marker's
 * alpha to 255, fully opaque.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class ShowViewRunnable implements Runnable {
    public final bdaySongEditActivity1 activity;
    public ShowViewRunnable(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        bdaySongEditActivity1.setFirstMarkerVisible(this.activity, true);
        bdaySongEditActivity1.getStartMarker(this.activity).setAlpha(255);
    }
}
