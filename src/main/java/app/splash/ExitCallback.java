package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.Exit_Activity;

import ads.AdVideoController;

public class ExitCallback extends AdVideoController.LifecycleCallbacks {
    /**
     * The activity is not kept; video start does nothing.
     */
    public ExitCallback(Exit_Activity activity) {
    }

    @Override
    public void onVideoStart() {

    }
}
