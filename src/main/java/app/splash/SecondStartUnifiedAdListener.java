/*
 * When a unified ad loads, swaps it into Secondstart_activity: it destroys the previous ad, stores
 * the new one in activity.nativeAd, then inflates, fills and shows its view in the
 * admob_add_demo_layout frame.
 */
package app.splash;

import android.widget.FrameLayout;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.Splash.Splesh.Secondstart_activity;

import nativeads.UnifiedAd;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class SecondStartUnifiedAdListener implements UnifiedAd.UnifiedAdLoadedListener {
    public final Secondstart_activity activity;

    public SecondStartUnifiedAdListener(Secondstart_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedAdLoaded(UnifiedAd unifiedNativeAd) {
        // The activity holds one ad reference, so the old ad is destroyed before that reference is
        // overwritten.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }

        activity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = activity.findViewById(R.id.admob_add_demo_layout);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.admob_unified_test, null);
        activity.populateUnifiedAdView(unifiedNativeAd, adView);
        // Removing the old views keeps exactly one ad view in the frame.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

    }
}
