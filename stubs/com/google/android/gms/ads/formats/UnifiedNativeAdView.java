// Stand-in for the ad SDK's UnifiedNativeAdView (the ad network is not available here).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import nativeads.UnifiedAd;

/**
 * Only stores the views and ad it is given; the SDK's setNativeAd also registers the ad for
 * tracking, and the SDK has getMediaView.
 */
public class UnifiedNativeAdView extends NativeAdView {
    public MediaView mediaView;
    public View iconView, priceView, starRatingView, storeView;
    public UnifiedAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public View getPriceView() {
        return priceView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setNativeAd(UnifiedAd ad) {
        nativeAd = ad;
    }
}
