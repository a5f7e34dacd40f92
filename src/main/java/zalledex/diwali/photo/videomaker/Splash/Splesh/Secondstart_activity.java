/*
 * onCreate shows the layout full screen, wires the start button and checks for an active network.
 * Only when there is one does it load a native ad, choosing the format by screen height. Both
 * loaders build a native ad loader for one format and hand it, with a listener, to
 * Exit_Activity.requestNativeAd. The populate methods reuse Exit_Activity's view-filling helpers,
 * and nativeAd is released in onDestroy.
 */
package zalledex.diwali.photo.videomaker.Splash.Splesh;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import ads.NativeAdLoader;

import app.splash.SecondStartAdListener;
import app.splash.SecondStartCallback;
import app.splash.SecondStartClickListener;
import app.splash.SecondStartInterstitialListener;
import app.splash.SecondStartNativeAdListener;
import app.splash.SecondStartUnifiedAdListener;
import app.video.VideoController;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import nativeads.ContentAd;
import nativeads.UnifiedAd;

import zalledex.diwali.photo.videomaker.R;

/**
 * Second start screen, opened from MainActivity: one native ad, requested only when online, and
 * the start button that leads to the home screen.
 */
public class Secondstart_activity extends AppCompatActivity {

    /**
     * Destroyed in onDestroy when it is non-null.
     */
    public UnifiedAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondstart);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.secondstart_button).setOnClickListener(new SecondStartClickListener(this));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // getActiveNetworkInfo gives null without a network, and then no ad is requested.
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            // Content ad on smaller screens, unified ad otherwise, as on the exit screen.
            if (displayMetrics.heightPixels <= 1280) {
                loadContentAd();
            } else {
                loadUnifiedAd();
            }
        }
    }

    public void loadContentAd() {
        NativeAdLoader.Builder adLoaderBuilder = new NativeAdLoader.Builder(this, getString(R.string.admob_native_ID));
        // Each loader registers one ad format with its own listener.
        adLoaderBuilder.forContentAd(new SecondStartNativeAdListener(this));
        Exit_Activity.requestNativeAd(adLoaderBuilder, new SecondStartAdListener(this));
    }

    public void loadUnifiedAd() {
        NativeAdLoader.Builder adLoaderBuilder = new NativeAdLoader.Builder(this, getString(R.string.admob_native_ID));
        adLoaderBuilder.forUnifiedAd(new SecondStartUnifiedAdListener(this));
        Exit_Activity.requestNativeAd(adLoaderBuilder, new SecondStartInterstitialListener(this));
    }

    public void populateContentAdView(ContentAd contentAd, NativeContentAdView adView) {
        Exit_Activity.populateContentAdView(contentAd, adView);
    }

    /**
     * Fills the ad view as the exit screen does, then registers SecondStartCallback on the ad's
     * video controller.
     */
    public void populateUnifiedAdView(UnifiedAd unifiedAd, UnifiedNativeAdView adView) {
        Exit_Activity.fillUnifiedAdView(unifiedAd, adView);
        VideoController vc = unifiedAd.getVideoController();
        // Only an ad that has a video controller gets the lifecycle callback.
        if (vc.hasController()) {
            vc.setVideoLifecycleCallbacks(new SecondStartCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
