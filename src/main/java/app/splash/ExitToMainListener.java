/*
 * Click listener that opens MainActivity from its Exit_Activity using an explicit intent with no
 * extras or flags. It does not finish Exit_Activity.
 */
package app.splash;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.Splash.Splesh.Exit_Activity;
import zalledex.diwali.photo.videomaker.Splash.Splesh.MainActivity;

public class ExitToMainListener implements View.OnClickListener {
    public final Exit_Activity activity;

    public ExitToMainListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));

    }
}
