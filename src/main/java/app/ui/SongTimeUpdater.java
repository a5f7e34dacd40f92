/*
 * Periodic task for the song editor that copies changed start and end positions into their time
 * fields, then posts the activity's timer runnable again 100 ms later.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdaySongEditActivity1;

public class SongTimeUpdater implements Runnable {

    public final bdaySongEditActivity1 activity;

    public SongTimeUpdater(bdaySongEditActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Refresh time fields that are not being edited, then reschedule
        if (bdaySongEditActivity1.getStartPos(this.activity) != bdaySongEditActivity1.getLastDisplayedStartPos(this.activity)
                && !bdaySongEditActivity1.getStartText(this.activity).hasFocus()) {
            // A focused field is skipped so the user's typing is not overwritten. The last
            // displayed value changes only when the text is written, so a skipped change is shown
            // once focus leaves.
            bdaySongEditActivity1.getStartText(this.activity).setText(bdaySongEditActivity1.formatTime(this.activity, bdaySongEditActivity1.getStartPos(this.activity)));
            bdaySongEditActivity1.setLastDisplayedStartPos(this.activity, bdaySongEditActivity1.getStartPos(this.activity));
        }
        if (bdaySongEditActivity1.getEndPos(this.activity) != bdaySongEditActivity1.getLastDisplayedEndPos(this.activity)
                && !bdaySongEditActivity1.getEndText(this.activity).hasFocus()) {
            bdaySongEditActivity1.getEndText(this.activity).setText(bdaySongEditActivity1.formatTime(this.activity, bdaySongEditActivity1.getEndPos(this.activity)));
            bdaySongEditActivity1.setLastDisplayedEndPos(this.activity, bdaySongEditActivity1.getEndPos(this.activity));
        }
        // Each run posts the timer runnable, so the refresh repeats every 100 ms while that
        // runnable is this updater.
        bdaySongEditActivity1.getHandler(this.activity).postDelayed(bdaySongEditActivity1.getTimerRunnable(this.activity), 100L);
    }
}
