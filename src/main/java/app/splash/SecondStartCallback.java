/*
 * Video lifecycle callback for Secondstart_activity that overrides only video start and leaves it
 * empty.
 */
package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.Secondstart_activity;

import app.video.VideoController;

public class SecondStartCallback extends VideoController.VideoLifecycleCallbacks {
    public SecondStartCallback(Secondstart_activity activity) {
    }

    @Override
    public void onVideoStart() {

    }
}
