/*
 * Click listener that sends every tap on its view to openPlayStore() on the Exit_Activity passed
 * to its constructor.
 */
package app.splash;

import android.view.View;

import zalledex.diwali.photo.videomaker.Splash.Splesh.Exit_Activity;

public class ExitCloseListener implements View.OnClickListener {
    public final Exit_Activity activity;

    public ExitCloseListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPlayStore();

    }
}
