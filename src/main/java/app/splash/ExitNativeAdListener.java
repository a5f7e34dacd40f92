/*
 * When a content ad loads, inflates the ad_content layout, has Exit_Activity fill it from the ad,
 * and shows it in the admob_add_demo_layout frame.
 */
package app.splash;

import android.widget.FrameLayout;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.Splash.Splesh.Exit_Activity;

import nativeads.ContentAd;

import com.google.android.gms.ads.formats.NativeContentAdView;

public class ExitNativeAdListener implements ContentAd.NativeAdLoadedListener {
    public final Exit_Activity activity;

    public ExitNativeAdListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentAdLoaded(ContentAd contentAd) {
        FrameLayout frameLayout = activity.findViewById(R.id.admob_add_demo_layout);
        NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_content, null);
        activity.populateContentAdView(contentAd, adView);
        // Clearing the frame first replaces any earlier ad view instead of stacking a second one.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

    }
}
