package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.BackActivity;

import adapter.ListAdapter;

public class SetExitAdapterRunnable implements Runnable {
    public final BackActivity activity;
    public final ListAdapter adapter;

    public SetExitAdapterRunnable(BackActivity activity, ListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * Kept as a Runnable so it can be posted; RecyclerView must be changed on its UI thread.
     */
    @Override
    public void run() {
        activity.recyclerView.setAdapter(adapter);

    }
}
