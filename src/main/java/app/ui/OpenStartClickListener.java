/*
 * Click handler on the creation screen that starts StartActivity with a plain explicit intent. It
 * adds no extras or flags and does not finish the current activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.StartActivity;
import zalledex.diwali.photo.videomaker.activity.bdayMyCreationActivity;

public class OpenStartClickListener implements View.OnClickListener {
    public final bdayMyCreationActivity activity;

    public OpenStartClickListener(bdayMyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, StartActivity.class);
        this.activity.startActivity(intent);
    }
}
