package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.MainActivity;

import network.JsonRequester;

public class MainResponseHandler implements JsonRequester.ResponseCallback {
    public final SplashLoaderRunnable owner;

    public MainResponseHandler(SplashLoaderRunnable owner) {
        this.owner = owner;
    }

    /**
     * Stores the body under "splash1_json" before saving the time and calling recheckSplashTime, so the
     * recheck sees the new body.
     */
    @Override
    public void onSuccess(int respCode, String str) {
        MainActivity.setFallbackTried(owner.activity,true);
        System.out.println("Response-"+str);
        System.out.println("Code-"+respCode);
        MainActivity.getStore(owner.activity).setValue("splash1_json",str);
        owner.activity.saveSplashTime();
        MainActivity.recheckSplashTime(owner.activity);

    }

    /**
     * A failure leaves the stored body and time unchanged.
     */
    @Override
    public void onFailure(int respCode, String str) {

    }
}
