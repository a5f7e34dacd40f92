/*
 * Runnable that installs a prepared AppListAdapter on BackActivity's recyclerView. Because it
 * changes a view, it must run on the main thread.
 */
package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.BackActivity;

import adapter.AppListAdapter;

public class SetExitAdapterRunnable implements Runnable {
    public final BackActivity activity;
    public final AppListAdapter adapter;

    public SetExitAdapterRunnable(BackActivity activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.recyclerView.setAdapter(adapter);

    }
}
