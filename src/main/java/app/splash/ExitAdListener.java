/*
 * Ad listener for Exit_Activity that overrides only the load-failure callback and leaves it empty.
 */
package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.Exit_Activity;

import ads.AdEventListener;

public class ExitAdListener extends AdEventListener {
    public ExitAdListener(Exit_Activity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
