package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.TemporaryActivity;

/**
 * Starts a new LoadFramesTask on each click, since one AsyncTask instance can execute only once.
 */
public class StartTaskClickListener implements View.OnClickListener {
    public final TemporaryActivity activity;
    public StartTaskClickListener(TemporaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.new LoadFramesTask(this.activity).execute(new Void[0]);
    }
}
