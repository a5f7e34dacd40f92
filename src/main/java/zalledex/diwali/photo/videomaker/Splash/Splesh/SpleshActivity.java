package zalledex.diwali.photo.videomaker.Splash.Splesh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import ads.Interstitial;
import ads.LoadRequest;

import app.splash.SplashWebOpenListener;
import app.splash.SpleshActivityAdListener;

import zalledex.diwali.photo.videomaker.R;

/**
 * Launcher screen: the app's name, a privacy-policy link and a start button that goes on to
 * MainActivity. It keeps an interstitial of its own, loaded again after each close.
 */
public class SpleshActivity extends AppCompatActivity implements View.OnClickListener {

    public Interstitial interstitialAd;

    /**
     * Starts loading a fresh request on the activity's interstitial.
     */
    public static void requestAd(SpleshActivity activity) {
        activity.interstitialAd.delegate.loadAd(new LoadRequest.Builder().build().params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        interstitialAd = new Interstitial(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.setAdListener(new SpleshActivityAdListener(this));
        requestAd(this);

        findViewById(R.id.privacy_policy).setOnClickListener(new SplashWebOpenListener(this));
        findViewById(R.id.splash_start).setOnClickListener(this);
    }

    /**
     * The start button: MainActivity replaces this screen, and the interstitial shows if loaded.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, MainActivity.class));
        if (interstitialAd.delegate.isLoaded()) {
            interstitialAd.delegate.show();
        }
        finish();
    }
}
