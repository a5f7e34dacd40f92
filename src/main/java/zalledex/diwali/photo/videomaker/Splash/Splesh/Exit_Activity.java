/*
 * Full-screen exit screen with three buttons and, when the device is online, one native ad chosen
 * by screen height. onCreate wires the buttons to listener classes, then calls loadContentAd or
 * loadUnifiedAd. Both build a NativeAdLoader for the admob_native_ID unit with a listener for
 * their format and hand it to requestNativeAd, which adds default video options and an event
 * listener and issues a single load. populateContentAdView, populateUnifiedAdView and
 * fillUnifiedAdView bind a loaded ad's assets to the layout's views. nativeAd holds the unified ad
 * so that onDestroy can release it.
 */
package zalledex.diwali.photo.videomaker.Splash.Splesh;

import app.splash.ExitToMainListener;
import app.splash.ExitNativeAdListener;
import app.splash.ExitAdListener;
import app.splash.ExitUnifiedAdListener;
import app.splash.ExitCallback;
import app.splash.ExitFinishListener;
import app.splash.ExitCloseListener;
import app.splash.ExitInterstitialListener;

import ads.AdEventListener;
import ads.LoadRequest;
import ads.NativeAdLoader;
import ads.NativeAdOptions;

import app.video.VideoController;
import app.video.VideoOptions;

import nativeads.ContentAd;
import nativeads.UnifiedAd;

import zalledex.diwali.photo.videomaker.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.drawable.Drawable;

import java.util.List;

public class Exit_Activity extends AppCompatActivity {

    public Button exitButton, rateButton, moreAppsButton;
    public UnifiedAd nativeAd;
    /**
     * Empty override, so back presses on this screen are ignored.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        exitButton = findViewById(R.id.exit_button);
        exitButton.setOnClickListener(new ExitFinishListener(this));

        rateButton = findViewById(R.id.rate_button);
        rateButton.setOnClickListener(new ExitCloseListener(this));

        moreAppsButton = findViewById(R.id.moreapp_button);
        moreAppsButton.setOnClickListener(new ExitToMainListener(this));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Both values are the display size in pixels.
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // With no network, no ad is requested and the ad area stays as the layout defines it.
        if (isOnline()) {
            Log.e("size1", "onCreate: " + height + "====" + width);
            // Content ad on smaller screens, unified ad otherwise
            if (height <= 1280) {
                // Example: a 720x1280 display gets the content ad, and a 1080x1920 display gets
                // the unified ad. Only the height is compared, so rotating the device can change
                // the choice.
                loadContentAd();

            } else {
                loadUnifiedAd();

            }
        }

    }

    /**
     * Builds a loader for the admob_native_ID unit with a content-ad listener, default video
     * options and an ExitAdListener, then requests one ad.
     */
    public void loadContentAd() {
        // The same admob_native_ID unit serves both formats; only the ad format and the listeners
        // differ.
        String admobUnitID = getString(R.string.admob_native_ID);
        NativeAdLoader.Builder adLoaderBuilder = new NativeAdLoader.Builder(this, admobUnitID);
        ExitNativeAdListener nativeAdViewListener = new ExitNativeAdListener(this);
        adLoaderBuilder.forContentAd(nativeAdViewListener);
        requestNativeAd(adLoaderBuilder, new ExitAdListener(this));
    }

    public void loadUnifiedAd() {
        String admobUnitID = getResources().getString(R.string.admob_native_ID);
        NativeAdLoader.Builder adLoaderBuilder = new NativeAdLoader.Builder(this, admobUnitID);
        ExitUnifiedAdListener exitNativeAdListener = new ExitUnifiedAdListener(this);
        adLoaderBuilder.forUnifiedAd(exitNativeAdListener);
        // The unified path pairs with ExitInterstitialListener, while the content path uses
        // ExitAdListener.
        requestNativeAd(adLoaderBuilder, new ExitInterstitialListener(this));
    }

    /**
     * Adds default video options and the ad listener to the loader, then requests one ad.
     */
    public static void requestNativeAd(NativeAdLoader.Builder adLoaderBuilder, AdEventListener adListener) {
        // VideoOptions keeps every builder default; no video setting is changed.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.videoOptions = videoOptions;
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
        // Options and listener go on the builder before build(), because loadAd runs on the built
        // loader.
        adLoaderBuilder.withAdListener(adListener);
        NativeAdLoader adLoader = adLoaderBuilder.build();
        // A default request loads one ad per call.
        adLoader.loadAd(new LoadRequest.Builder().build());
    }

    /**
     * Static and independent of activity state; it uses only the ids found inside adView.
     */
    public static void populateContentAdView(ContentAd nativeAd, NativeContentAdView adView) {
        // Asset views are registered on adView first, because the getters below return what these
        // setters stored.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        // Only the first image is shown; an empty list leaves the image view as the layout set it.
        List<Drawable> images = nativeAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0));
        }

        Drawable logo = nativeAd.getLogo();

        // A missing logo is hidden with INVISIBLE, which keeps its space in the layout.
        if (logo == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logo);
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Fills the ad view, then registers ExitCallback on the ad's video controller.
     */
    public void populateUnifiedAdView(UnifiedAd nativeAd, UnifiedNativeAdView adView) {
        fillUnifiedAdView(nativeAd, adView);
        VideoController vc = nativeAd.getVideoController();
        // ExitCallback is registered only when the ad has a video controller.
        if (vc.hasController()) {
            vc.setVideoLifecycleCallbacks(new ExitCallback(this));
        }
    }

    public static void fillUnifiedAdView(UnifiedAd nativeAd, UnifiedNativeAdView adView) {
        // The ad_media view must be a MediaView in the layout, or this cast throws
        // ClassCastException.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Each optional asset follows one rule: null hides its view with INVISIBLE and keeps the
        // space, while a value makes the view visible and fills it. The headline above is set
        // without a null check.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            // Here the call-to-action view is cast to Button, while the content-ad path treats its
            // own as a TextView.
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // Only the icon uses GONE, so a missing icon frees its space and nearby views can move
            // into it.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // getStarRating returns a boxed number, and its float value goes into the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registered after binding, as in the content-ad path.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onDestroy() {
        // ExitUnifiedAdListener keeps the last unified ad here.
        if (nativeAd != null) {
            // The ad is destroyed before super.onDestroy runs.
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    public void openPlayStore() {
        // A market: URI with this app's own package name, so it opens the store page for this app.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK together with CLEAR_TASK opens the store in a fresh task and clears any task it
        // would otherwise join.
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means no installed app handles market: URIs, so a toast is
            // shown instead.
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)    getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which reads as
        // offline; a connection still being set up counts as online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
