package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.MainActivity;

import adapter.ListAdapter;

public class SetMainAdapterRunnable implements Runnable {
    public final MainActivity activity;
    public final ListAdapter adapter;

    public SetMainAdapterRunnable(MainActivity activity, ListAdapter adapter) {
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
