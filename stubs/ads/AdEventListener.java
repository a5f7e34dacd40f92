// Stand-in for the ad SDK's AdListener (the ad network is not available here).
package ads;

/**
 * Ad events; every method is empty, so a listener overrides only the events it needs.
 */
public abstract class AdEventListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
