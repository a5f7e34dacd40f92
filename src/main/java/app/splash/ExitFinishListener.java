/*
 * Click listener that calls finishAffinity() on its Exit_Activity, which closes it along with the
 * activities below it that share its affinity.
 */
package app.splash;

import android.view.View;

import zalledex.diwali.photo.videomaker.Splash.Splesh.Exit_Activity;

public class ExitFinishListener implements View.OnClickListener {
    public final Exit_Activity activity;

    public ExitFinishListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();

    }
}
