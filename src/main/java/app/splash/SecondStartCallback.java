package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.Secondstart_activity;

import ads.AdVideoController;

public class SecondStartCallback extends AdVideoController.LifecycleCallbacks {
    /**
     * The activity is not kept; video start does nothing.
     */
    public SecondStartCallback(Secondstart_activity activity) {
    }

    @Override
    public void onVideoStart() {

    }
}
