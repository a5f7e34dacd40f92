/*
 * Ad listener for MainActivity that reloads the shared static MainActivity.interstitialAd with a
 * new default request each time an ad closes. Its open and load callbacks do nothing.
 */
package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.MainActivity;

import ads.AdEventListener;
import ads.Interstitial;
import ads.LoadRequest;

public class MainAdListener extends AdEventListener {

    public MainAdListener(MainActivity activity) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {

        Interstitial interstitial = MainActivity.interstitialAd;
        LoadRequest request = new LoadRequest.Builder().build();
        interstitial.delegate.loadAd(request.params);

    }

    @Override
    public void onAdLoaded() {


    }
}
