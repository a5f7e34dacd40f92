/*
 * Ad listener for SpleshActivity that calls the static SpleshActivity.requestAd with its activity
 * each time an ad closes. Its open and load callbacks do nothing.
 */
package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.SpleshActivity;

import ads.AdEventListener;

public class SpleshActivityAdListener extends AdEventListener {
    public final SpleshActivity activity;

    public SpleshActivityAdListener(SpleshActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        SpleshActivity.requestAd(activity);
    }

    @Override
    public void onAdLoaded() {

    }
}
