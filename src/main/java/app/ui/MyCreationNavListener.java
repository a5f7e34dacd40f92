/*
 * On click, opens bdayMyCreationActivity from the video share screen and finishes the share
 * screen, so Back does not return to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayMyCreationActivity;
import zalledex.diwali.photo.videomaker.activity.bdayVideoShareActivity;

public class MyCreationNavListener implements View.OnClickListener {

    public final bdayVideoShareActivity activity;

    public MyCreationNavListener(bdayVideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, bdayMyCreationActivity.class);
        // With CLEAR_TOP, activities above an existing bdayMyCreationActivity in the task are
        // closed.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
    }
}
