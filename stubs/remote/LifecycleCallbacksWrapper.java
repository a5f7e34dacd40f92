// Stand-in for the ad SDK's video lifecycle callbacks binder (the ad network is not available here).
package remote;

import app.video.VideoController;

/**
 * Hands the controller's video events on to the app's callbacks.
 */
public class LifecycleCallbacksWrapper {
    public final VideoController.VideoLifecycleCallbacks callbacks;

    public LifecycleCallbacksWrapper(VideoController.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
