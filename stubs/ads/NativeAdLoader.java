// Stand-in for the ad SDK's AdLoader (the ad network is not available here): it never fills.
package ads;

import android.content.Context;

import nativeads.ContentAd;
import nativeads.UnifiedAd;

/**
 * Loads native ads of one unit id for the listeners set on its builder.
 */
public final class NativeAdLoader {
    public final Builder builder;

    NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Nothing fills the request, so no ad reaches the loaded listeners; the ad listener hears
     * onAdFailedToLoad.
     */
    public void loadAd(LoadRequest request) {
        NoFill.report(builder.adListener);
    }

    public static final class Builder {
        public final Context context;
        public final String adUnitId;
        public ContentAd.NativeAdLoadedListener contentAdListener;
        public UnifiedAd.UnifiedAdLoadedListener unifiedAdListener;
        public NativeAdOptions options;
        public AdEventListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(ContentAd.NativeAdLoadedListener listener) {
            this.contentAdListener = listener;
            return this;
        }

        public Builder forUnifiedAd(UnifiedAd.UnifiedAdLoadedListener listener) {
            this.unifiedAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public Builder withAdListener(AdEventListener listener) {
            this.adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
