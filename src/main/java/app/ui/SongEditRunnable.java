/*
 * Runnable that refreshes the song editor's display through bdaySongEditActivity1.updateDisplay
 * each time it runs.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

    public class SongEditRunnable implements Runnable {

        public final bdaySongEditActivity1 activity;

        public SongEditRunnable(bdaySongEditActivity1 activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            bdaySongEditActivity1.updateDisplay(activity);
        }
    }
