/*
 * Ad listener for Secondstart_activity that overrides only the load-failure callback and leaves it
 * empty.
 */
package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.Secondstart_activity;

import ads.AdEventListener;

public class SecondStartAdListener extends AdEventListener {
    public SecondStartAdListener(Secondstart_activity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
