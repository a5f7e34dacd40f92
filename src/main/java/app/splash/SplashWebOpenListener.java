/*
 * Click listener that opens WebActivity from SpleshActivity with an explicit intent. The intent
 * carries no URL or extras, so the tap passes no data to WebActivity.
 */
package app.splash;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.Splash.Splesh.SpleshActivity;
import zalledex.diwali.photo.videomaker.Splash.Splesh.WebActivity;

public class SplashWebOpenListener implements View.OnClickListener {

    public final SpleshActivity activity;

    public SplashWebOpenListener(SpleshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WebActivity.class));

    }
}
