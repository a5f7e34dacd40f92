package zalledex.diwali.photo.videomaker.Splash.Splesh;

import app.splash.ExitToMainListener;
import app.splash.ExitNativeAdListener;
import app.splash.ExitAdListener;
import app.splash.ExitUnifiedAdListener;
import app.splash.ExitCallback;
import app.splash.ExitFinishListener;
import app.splash.ExitCloseListener;
import app.splash.ExitInterstitialListener;

import Fb.d_2;
import Fb.e_2;
import Fb.q_2;
import Fb.r_2;

import Hb.b_2;
import Hb.c_2;
import Hb.g_2;
import Hb.j_2;

import zalledex.diwali.photo.videomaker.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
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

import dc.Qa_2;
import dc.Ska;
import dc.Zb_2;
import dc._a_2;
import dc._ka;
import dc.gc_2;
import dc.hf;
import dc.ic_2;
import dc.rb_2;
import dc.rka;

import g.m_2;

import java.util.List;

/**
 * Exit screen with exit, rate and more-apps buttons. It also shows one native ad, requested only
 * when online.
 */
public class Exit_Activity extends m_2 {

    public Button exitButton, rateButton, moreAppsButton;
    public j_2 nativeAd;
    /**
     * Back is ignored here, so the screen can only be left through its buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        exitButton = (Button) findViewById(R.id.exit_button);
        exitButton.setOnClickListener(new ExitFinishListener(this));

        rateButton = (Button) findViewById(R.id.rate_button);
        rateButton.setOnClickListener(new ExitCloseListener(this));

        moreAppsButton = (Button) findViewById(R.id.moreapp_button);
        moreAppsButton.setOnClickListener(new ExitToMainListener(this));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        if (isOnline()) {
            Log.e("size1", "onCreate: " + height + "====" + width);
            // Content ad on smaller screens, unified ad otherwise
            if (height <= 1280) {
                loadContentAd();

            } else {
                loadUnifiedAd();

            }
        }

    }

    /**
     * Builds a loader for the admob_native_ID unit with a content-ad listener, default video
     * options and an ExitAdListener, then requests one ad. Each builder step catches
     * RemoteException on its own, so a failed step is logged and the remaining steps still run.
     */
    public void loadContentAd() {
        String admobUnitID = getString(R.string.admob_native_ID);
        Qa.a_2.a((Object) this, (Object) "context cannot be null");
        _ka adLoaderBuilder = Ska.a.c.a(this, admobUnitID, new hf());
        ExitNativeAdListener nativeAdViewListener = new ExitNativeAdListener(this);
        try {
            adLoaderBuilder.a(new gc_2(nativeAdViewListener));
        } catch (RemoteException e) {
            Qa.a_2.d("Failed to add content ad listener", e);
        }

        r_2 videoOptions = new r_2.a_2().a();
        c_2.a_2 optionsBuilder = new c_2.a_2();
        optionsBuilder.e = videoOptions;
        c_2 nativeAdOptions = optionsBuilder.a();
        try {
            adLoaderBuilder.a(new Qa_2(nativeAdOptions));
        } catch (RemoteException e) {
            Qa.a_2.d("Failed to specify native ad options", e);
        }

        ExitAdListener exitAdListener = new ExitAdListener(this);
        try {
            adLoaderBuilder.a(new rka(exitAdListener));
        } catch (RemoteException e) {
            Qa.a_2.d("Failed to set AdListener.", e);
        }

        d_2 adLoader = null;
        try {
            adLoader = new d_2(this, adLoaderBuilder.Ga());
        } catch (RemoteException e) {
            Qa.a_2.c("Failed to build AdLoader.", e);
        }
        adLoader.a(new e_2.a_2().a());
    }

    /**
     * Same sequence and unit ID as loadContentAd, but with ExitUnifiedAdListener and
     * ExitInterstitialListener.
     */
    public void loadUnifiedAd() {
        String admobUnitID = getResources().getString(R.string.admob_native_ID);
        Qa.a_2.a((Object) this, (Object) "context cannot be null");
        _ka adLoaderBuilder = Ska.a.c.a(this, admobUnitID, new hf());

        ExitUnifiedAdListener exitNativeAdListener = new ExitUnifiedAdListener(this);
        try {
            adLoaderBuilder.a(new ic_2(exitNativeAdListener));
        } catch (RemoteException e) {
            Qa.a_2.d("Failed to add google native ad listener", e);
        }

        r_2 videoOptions = new r_2.a_2().a();
        c_2.a_2 optionsBuilder = new c_2.a_2();
        optionsBuilder.e = videoOptions;
        c_2 nativeAdOptions = optionsBuilder.a();
        try {
            adLoaderBuilder.a(new Qa_2(nativeAdOptions));
        } catch (RemoteException e) {
            Qa.a_2.d("Failed to specify native ad options", e);
        }

        ExitInterstitialListener exitAdListener = new ExitInterstitialListener(this);
        try {
            adLoaderBuilder.a(new rka(exitAdListener));
        } catch (RemoteException e) {
            Qa.a_2.d("Failed to set AdListener.", e);
        }

        d_2 adLoader = null;
        try {
            adLoader = new d_2(this, adLoaderBuilder.Ga());
        } catch (RemoteException e) {
            Qa.a_2.c("Failed to build AdLoader.", e);
        }
        adLoader.a(new e_2.a_2().a());
    }

    /**
     * Every asset view is registered on adView before setNativeAd. setNativeAd comes last so that
     * the registered views are the ones bound to the ad.
     */
    public void populateContentAdView(g_2 nativeAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        ((TextView) adView.getBodyView()).setText(nativeAd.c());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.d());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
        rb_2 google = (rb_2) nativeAd;
        // Only the first image is shown. An empty list leaves the image view as it was.
        List<b_2.b_3> images = google.b;
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(((_a_2) images.get(0)).b);
        }

        _a_2 logo = google.c;

        // INVISIBLE keeps the logo's space, so the layout does not shift when an ad has no logo.
        if (logo == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logo.b);
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * The headline is set without a null check. Every other optional asset is hidden when missing.
     */
    public void populateUnifiedAdView(j_2 nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }
        // The icon uses GONE so its space collapses. The other missing assets use INVISIBLE and
        // keep their space.
        if (((Zb_2) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((Zb_2) nativeAd).c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.f());
        }
        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.h());
        }

        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called only after all views are registered and filled.
        adView.setNativeAd(nativeAd);
        q_2 vc = nativeAd.i();
        // ExitCallback is registered only when vc.a() returns true.
        if (vc.a()) {
            vc.a(new ExitCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        // Nothing in this class assigns nativeAd, so this call runs only if the field was set from
        // outside.
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }

    public void openPlayStore() {
        // Opens the store page for this app's own package name.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)    getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
