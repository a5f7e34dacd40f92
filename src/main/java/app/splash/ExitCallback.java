/*
 * Video lifecycle callback for Exit_Activity that overrides only video start and leaves it empty.
 */
package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.Exit_Activity;

import app.video.VideoController;

public class ExitCallback extends VideoController.VideoLifecycleCallbacks {
    public ExitCallback(Exit_Activity activity) {
    }

    @Override
    public void onVideoStart() {

    }
}
