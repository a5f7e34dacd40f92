// Stand-in for the ad SDK's InterstitialAd (the ad network is not available here): it never loads.
package ads;

import android.content.Context;

/**
 * A full-screen ad for one unit id. The loading state lives in its delegate.
 */
public final class Interstitial {
    public final Delegate delegate = new Delegate();

    public Interstitial(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        delegate.adUnitId = adUnitId;
    }

    public void setAdListener(AdEventListener listener) {
        delegate.listener = listener;
    }

    public static final class Delegate {
        public String adUnitId;
        public AdEventListener listener;
        public boolean loaded;

        /**
         * Nothing fills the request: the listener hears onAdFailedToLoad and the ad stays unloaded.
         */
        public void loadAd(android.os.Bundle params) {
            loaded = false;
            NoFill.report(listener);
        }

        public boolean isLoaded() {
            return loaded;
        }

        /**
         * Shows a loaded ad; as none ever loads, this does nothing.
         */
        public void show() {
            if (loaded && listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        }
    }
}
