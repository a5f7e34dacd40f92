/*
 * Runnable that refreshes the text editor's page through bdayTextActivity.refreshPageFor each time
 * it runs.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

public class TextActivityRunnable implements Runnable {

    public final bdayTextActivity activity;

    public TextActivityRunnable(bdayTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        bdayTextActivity.refreshPageFor(activity);
    }
}
