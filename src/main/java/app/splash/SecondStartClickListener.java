/*
 * Holds the second start screen and, when the view it listens to is clicked, starts StartActivity
 * from that screen; it does not finish the screen itself.
 */
package app.splash;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.StartActivity;
import zalledex.diwali.photo.videomaker.Splash.Splesh.Secondstart_activity;

/**
 * The second start screen's start control: opens the home screen.
 */
public class SecondStartClickListener implements View.OnClickListener {
    public final Secondstart_activity activity;

    public SecondStartClickListener(Secondstart_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, StartActivity.class));
    }
}
