/*
 * On click, leaves the video share screen for StartActivity and finishes the share screen so it is
 * not left in the back stack.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.StartActivity;
import zalledex.diwali.photo.videomaker.activity.bdayVideoShareActivity;

public class HomeNavigationListener implements View.OnClickListener {

    public final bdayVideoShareActivity activity;

    public HomeNavigationListener(bdayVideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, StartActivity.class);
        // setFlags replaces any flags already on the intent; CLEAR_TOP closes activities above an
        // existing StartActivity in the task.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
    }
}
