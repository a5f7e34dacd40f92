/*
 * Holds a remote video controller and lifecycle callbacks, which may be set in either order.
 * Whichever is set second causes the callbacks to be wrapped in LifecycleCallbacksWrapper and sent
 * to the controller. Every method shown reads or writes the two fields only while holding lock.
 */
package app.video;

import android.os.RemoteException;

import remote.LifecycleCallbacksWrapper;
import remote.RemoteVideoController;
import util.GlUtil;

public final class VideoController {
    /**
     * Guards both fields. setController calls setVideoLifecycleCallbacks while already holding it,
     * which works because Java monitors are reentrant.
     */
    public final Object lock = new Object();
    public RemoteVideoController controller;
    public VideoController.VideoLifecycleCallbacks lifecycleCallbacks;

    public final void setVideoLifecycleCallbacks(VideoController.VideoLifecycleCallbacks callbacks) {
        GlUtil.checkNotNull((Object) callbacks, (Object) "VideoLifecycleCallbacks may not be null.");
        synchronized (this.lock) {
            this.lifecycleCallbacks = callbacks;
            // With no controller yet, the callbacks are only stored, to be sent when setController
            // runs.
            if (this.controller == null) {
                return;
            }

            try {
                this.controller.setLifecycleCallbacks(new LifecycleCallbacksWrapper(callbacks));
            } catch (RemoteException e) {
                // A RemoteException is logged, not rethrown, and the callbacks stay stored
                // locally.
                GlUtil.logError("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }

        }
    }

    // Callbacks registered before a controller was attached are handed on to it here.
    public final void setController(RemoteVideoController controller) {
        synchronized (this.lock) {
            this.controller = controller;
            // Passing null clears the controller, and the callbacks are then only stored, with no
            // remote call.
            if (this.lifecycleCallbacks != null) {
                this.setVideoLifecycleCallbacks(this.lifecycleCallbacks);
            }

        }
    }

    public final boolean hasController() {
        synchronized (this.lock) {
            return this.controller != null;
        }
    }

    public final RemoteVideoController getController() {
        synchronized (this.lock) {
            return this.controller;
        }
    }

    /**
     * Base class with empty hooks, so subclasses override only the events they need.
     */
    public static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMuteChange(boolean muted) {
        }
    }
}
