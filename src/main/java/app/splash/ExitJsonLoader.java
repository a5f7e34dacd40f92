/*
 * Runnable that starts a JSON request for its BackActivity and passes ResponseHandler as the
 * callback.
 */
package app.splash;

import zalledex.diwali.photo.videomaker.Splash.Splesh.BackActivity;

import network.JsonRequester;
import app.util.StringBuilderHelper;

public class ExitJsonLoader implements Runnable {
    public final BackActivity activity;

    public ExitJsonLoader(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The path is "exit_44/" plus AppConfig.versionCode, giving for example "exit_44/1453".
        JsonRequester.request("", StringBuilderHelper.create("exit_44/").append(AppConfig.versionCode).toString(), false, new ResponseHandler(this));

    }
}
