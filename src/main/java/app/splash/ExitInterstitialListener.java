/*
 * Ad listener for Exit_Activity whose only override, the load-failure callback, has an empty body.
 */
package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.Exit_Activity;

import ads.AdEventListener;

public class ExitInterstitialListener extends AdEventListener {
    public ExitInterstitialListener(Exit_Activity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
