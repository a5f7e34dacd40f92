/*
 * Runnable that requests "splash_44/" plus AppConfig.versionCode, for example "splash_44/1453",
 * and hands the reply to MainResponseHandler for the MainActivity held here.
 */
package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.MainActivity;

import network.JsonRequester;
import app.util.StringBuilderHelper;

public class SplashLoaderRunnable implements Runnable {
    public final MainActivity activity;

    public SplashLoaderRunnable(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        JsonRequester.request("", StringBuilderHelper.create("splash_44/").append(AppConfig.versionCode).toString(), false, new MainResponseHandler(this));

    }
}
