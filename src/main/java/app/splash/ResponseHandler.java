package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.BackActivity;

import network.JsonRequester;

public class ResponseHandler implements JsonRequester.ResponseCallback {
    public final ExitJsonLoader owner;

    public ResponseHandler(ExitJsonLoader owner) {
        this.owner = owner;
    }

    /**
     * Stores the body under "exit_json" before saving the time and calling recheckExitTime, so the
     * recheck sees the new body.
     */
    @Override
    public void onSuccess(int respCode, String str) {
        BackActivity.setFallbackTried(owner.activity,true);
        System.out.println("Response-"+str);
        System.out.println("Code-"+respCode);
        BackActivity.getStore(owner.activity).setValue("exit_json",str);
        owner.activity.saveExitTime();
        BackActivity.recheckExitTime(owner.activity);

    }

    /**
     * A failure leaves the stored body and time unchanged.
     */
    @Override
    public void onFailure(int respCode, String str) {

    }
}
