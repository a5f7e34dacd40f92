// Stand-in for the ad SDK's NativeContentAd (the ad network is not available here).
package nativeads;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The assets of one content ad.
 */
public class ContentAd {
    public CharSequence headline, body, callToAction, advertiser;
    public final List<Drawable> images = new ArrayList<>();
    public Drawable logo;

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

    public List<Drawable> getImages() {
        return images;
    }

    public Drawable getLogo() {
        return logo;
    }

    public interface NativeAdLoadedListener {
        void onContentAdLoaded(ContentAd contentAd);
    }
}
