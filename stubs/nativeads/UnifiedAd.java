// Stand-in for the ad SDK's UnifiedNativeAd (the ad network is not available here).
package nativeads;

import android.graphics.drawable.Drawable;

import app.video.VideoController;

/**
 * The assets of one unified native ad, and the controller of its video.
 */
public class UnifiedAd {
    public CharSequence headline, body, callToAction, advertiser, price, store;
    public Double starRating;
    public Drawable icon;
    public final VideoController videoController = new VideoController();
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public CharSequence getAdvertiser() {
        return advertiser;
    }

    public CharSequence getPrice() {
        return price;
    }

    public CharSequence getStore() {
        return store;
    }

    public Double getStarRating() {
        return starRating;
    }

    public Drawable getIcon() {
        return icon;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public interface UnifiedAdLoadedListener {
        void onUnifiedAdLoaded(UnifiedAd unifiedAd);
    }
}
