/*
 * Click listener that passes any click on its view to the held activity's back-press handling, as
 * if Back had been pressed.
 */
package app.ui;

import android.view.View;

import android.app.Activity;

public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
