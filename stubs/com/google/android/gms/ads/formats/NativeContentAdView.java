// Stand-in for the ad SDK's NativeContentAdView (the ad network is not available here).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import nativeads.ContentAd;

/**
 * Only stores the views and ad it is given; the SDK's setNativeAd also registers the ad for click
 * and impression tracking.
 */
public class NativeContentAdView extends NativeAdView {
    public View imageView, logoView;
    public ContentAd nativeAd;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public View getImageView() {
        return imageView;
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public View getLogoView() {
        return logoView;
    }

    public void setNativeAd(ContentAd ad) {
        nativeAd = ad;
    }
}
