/*
 * Runnable that installs a prepared AppListAdapter on MainActivity's recyclerView. Because it
 * changes a view, it must run on the main thread.
 */
package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.MainActivity;

import adapter.AppListAdapter;

public class SetMainAdapterRunnable implements Runnable {
    public final MainActivity activity;
    public final AppListAdapter adapter;

    public SetMainAdapterRunnable(MainActivity activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.recyclerView.setAdapter(adapter);

    }
}
