/*
 * Entry screen that resets shared app state, empties temporary folders, requests storage and
 * network permissions, and starts loading an interstitial. The interstitial's static reference is
 * also used by BackActivity through showInterstitial. On first run the "gm" preference is stored
 * as "0"; while online, one ServerRequestTask is sent to server_url and "gm" changes to "1". As in
 * BackActivity, checkSplashTime chooses between the cached "splash1_json" list and a
 * SplashLoaderRunnable fetch, and loadSplashData fills the grid and copies two links into
 * AppConfig. Tapping startLayout opens Secondstart_activity, and back opens BackActivity.
 */
package zalledex.diwali.photo.videomaker.Splash.Splesh;

import app.splash.AppConfig;
import app.splash.SplashLoaderRunnable;
import app.splash.MainAdListener;

import data.AppPreferences;
import data.ServerRequestTask;

import ads.Interstitial;
import ads.LoadRequest;

import app.util.AppPaths;

import app.theme.ThemeType;

import adapter.AppListAdapter;

import app.splash.SetMainAdapterRunnable;

import zalledex.diwali.photo.videomaker.R;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.helper.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public RelativeLayout startLayout;
    public MyApplication app;
    /**
     * Static so that showInterstitial can be called from other activities; each onCreate replaces
     * it with a new ad.
     */
    public static Interstitial interstitialAd;
    public File tempFile;
    public SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public int launchCount = 0;
    /**
     * Holds the "gm" flag: empty before the first run, "0" until the server request has started,
     * and "1" afterward.
     */
    public String gmValue;
    /**
     * Emptied on every onCreate.
     */
    public static ArrayList<String> cachedItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();
    public AppPreferences store;
    public int hoursSinceSplash;
    /**
     * Milliseconds between the saved splash time and now; a parse failure leaves the previous
     * value while the hour count resets to 0.
     */
    public long elapsedMillis = 0;
    public boolean fallbackTried = false;

    /**
     * Does nothing before onCreate has set interstitialAd, or while interstitialAd.delegate.isLoaded() is false.
     */
    public static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.delegate.isLoaded()) {
            interstitialAd.delegate.show();
        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // The back dispatcher finishes this activity; BackActivity is started in its place.
        Intent intent = new Intent(MainActivity.this, BackActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        startLayout = findViewById(R.id.startLayout);
        startLayout.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager gridLayout = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayout);
        // Runtime permissions exist only from API 23, so older versions skip the check.
        if (Build.VERSION.SDK_INT >= 23) {
            // 0 is PERMISSION_GRANTED; if any of the six permissions is missing, all six are
            // requested together with request code 10.
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0
                    || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                    || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.INTERNET") != 0
                    || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.WRITE_CONTACTS") != 0
                    || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.ACCESS_NETWORK_STATE") != 0
                    || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.ACCESS_WIFI_STATE") != 0) {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.INTERNET",
                                "android.permission.WRITE_CONTACTS",
                                "android.permission.ACCESS_NETWORK_STATE",
                                "android.permission.ACCESS_WIFI_STATE"},
                        10);
            }
        }

        // Loading starts here, and showInterstitial shows the ad only once isLoaded reports true.
        interstitialAd = createInterstitial();
        Interstitial interstitial = interstitialAd;
        LoadRequest from = new LoadRequest.Builder().build();
        interstitial.delegate.loadAd(from.params);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        // The display width in pixels is stored in AppConfig.currentIndex.
        AppConfig.currentIndex = displayMetrics.widthPixels;

        app = MyApplication.instance;
        // Shared state is reset on every launch: the theme returns to Shine, the item list and
        // selected images are emptied, and edit mode is turned off further down.
        MyApplication.selectedTheme = ThemeType.Shine;
        MyApplication.itemList.clear();
        app.getSelectedImages().clear();
        // mkdirs also creates missing parent folders, so the folder checks below work on first
        // use.
        if (!AppPaths.appDirectory.exists()) {
            AppPaths.appDirectory.mkdirs();
        }

        // Each of the four hidden folders is emptied but kept; after these steps tempFile points
        // at .TextTemp.
        tempFile = new File(AppPaths.appDirectory, ".StickerTemp");
        if (tempFile.exists()) {
            clearDirectory(tempFile);
        }

        tempFile = new File(AppPaths.appDirectory, ".ImageCreator");
        if (tempFile.exists()) {
            clearDirectory(tempFile);
        }

        tempFile = new File(AppPaths.appDirectory, ".FilterTemp");
        if (tempFile.exists()) {
            clearDirectory(tempFile);
        }

        tempFile = new File(AppPaths.appDirectory, ".TextTemp");
        if (tempFile.exists()) {
            clearDirectory(tempFile);
        }


        String filePath = AppPaths.appDirectory.getAbsolutePath();
        // Leftover test1.mp4 and giffile.gif files in the app folder are deleted.
        File f = new File(filePath + "/test1.mp4");
        if (f.exists()) {
            f.delete();
        }

        File file = new File(AppPaths.appDirectory.getAbsolutePath(), "giffile.gif");
        if (file.exists()) {
            file = new File(AppPaths.appDirectory.getAbsolutePath(), "giffile.gif");
            file.delete();
        }
        MyApplication.isEditMode = false;
        cachedItems.clear();

        store = AppPreferences.getInstance(MainActivity.this);

        String url = getResources().getString(R.string.server_url);
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        gmValue = prefs.getString("gm", "");
        // On the first run "gm" is missing, so it is written as "0" with commit, which saves
        // before returning, and then read back.
        if (launchCount == 0 && gmValue.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            gmValue = prefs.getString("gm", "");
        }
        // The server request runs only while the "gm" flag is still "0"
        if (isOnline()) {
            try {
                // Example: a first launch while offline leaves "gm" at "0", so the next online
                // launch still sends the request; after that, "1" prevents it from running again.
                if (gmValue.equals("0")) {
                    // The flag changes to "1" right after execute is called, without waiting for
                    // the result. If execute throws, the catch skips the update and "gm" stays
                    // "0".
                    new ServerRequestTask(getApplicationContext()).execute(url);
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
            }
        }
        // checkSplashTime reads store, so this call must stay after store is assigned.
        checkSplashTime();
    }

    public static AppPreferences getStore(MainActivity activity) {
        return activity.store;
    }

    public static boolean setFallbackTried(MainActivity activity, boolean fallbackTried) {
        activity.fallbackTried = fallbackTried;
        return fallbackTried;
    }

    public static void recheckSplashTime(MainActivity activity) {
        activity.checkSplashTime();
    }

    public final void fetchInBackground() {
        new Thread(new SplashLoaderRunnable(MainActivity.this)).start();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)    getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public final void checkSplashTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // Uses the same scheme as BackActivity: one-second precision, with whole hours truncated.
        String formattedDate = df.format(c.getTime());
        String savedDate = store.getValue("time_of_get_app_splash");

        try {
            Date current = df.parse(formattedDate);
            Date saved = df.parse(savedDate);
            long difference = current.getTime() - saved.getTime();
            elapsedMillis = difference;
            // Example: 5 h 59 min gives 21,540,000 / 3,600,000 = 5, so the cache is still used;
            // exactly 6 h gives 6 and a fetch when online.
            hoursSinceSplash = (int) (elapsedMillis / AlarmManager.INTERVAL_HOUR);
        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceSplash = 0;
        }

        // Reuse the cached list for six hours or while offline
        if ((hoursSinceSplash >= 0 && hoursSinceSplash < 6) || !isOnline()) {
            loadSplashData();
        } else {
            // Online runs with a negative hour count, where the saved time is ahead of now, also
            // land here.
            fetchInBackground();
        }
    }

    public void saveSplashTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        // Writes the timestamp that checkSplashTime compares against.
        store.setValue("time_of_get_app_splash", formattedDate);
    }

    /**
     * Passes the interstitial unit ID string and a MainAdListener bound to this activity to the
     * new Interstitial.
     */
    public Interstitial createInterstitial() {
        Interstitial interstitialAd = new Interstitial(this);
        String interstitialUnitID = getString(R.string.admob_interstitial_id);
        interstitialAd.setAdUnitId(interstitialUnitID);
        interstitialAd.setAdListener(new MainAdListener(this));
        return interstitialAd;
    }

    public final void loadSplashData() {
        String json = store.getValue("splash1_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject mainObject = new JSONObject(json);
                // optString returns an empty string for a missing key, so the isEmpty test
                // decides; the existing AppConfig values stay when a link is absent or empty.
                if (mainObject.optString("ac_link") != null && !TextUtils.isEmpty(mainObject.optString("ac_link"))) {
                    AppConfig.developerUrl = mainObject.optString("ac_link");
                }
                if (mainObject.optString("privacy_link") != null && !TextUtils.isEmpty(mainObject.optString("privacy_link"))) {
                    AppConfig.blogUrl = mainObject.optString("privacy_link");
                }

                // A missing "data" array throws JSONException after the two links have already
                // been copied.
                JSONArray subCatArray = mainObject.getJSONArray("data");
                // The lists are replaced only for a non-empty array; an empty one keeps the old
                // entries and starts a fetch unless fallbackTried is set.
                if (subCatArray.length() != 0) {
                    iconUrls.clear();
                    appNames.clear();
                    appLinks.clear();
                    for (int index = 0; index < subCatArray.length(); index++) {
                        JSONObject object = subCatArray.getJSONObject(index);
                        String name = object.getString("application_name");
                        String link = object.getString("application_link");
                        String icon = object.getString("icon");
                        System.out.println("photo_name -" + name);
                        System.out.println("photo_link -" + link);
                        System.out.println("photo_icon -" + icon);


                        Log.e(" data ", "photo_name -" + name);
                        Log.e(" data ", "photo_link -" + link);
                        Log.e(" data ", "photo_icon -" + icon);
                        // Same URL rule as BackActivity: server_base_url, then "images/", then the
                        // icon field.
                        iconUrls.add(getString(R.string.server_base_url) + "images/" + icon);
                        appNames.add(name);
                        appLinks.add(link);
                    }

                    AppListAdapter adapter = new AppListAdapter(MainActivity.this, appLinks, iconUrls, appNames);
                    // runOnUiThread lets this method run from a background thread; on the main
                    // thread the runnable executes at once.
                    runOnUiThread(new SetMainAdapterRunnable(MainActivity.this, adapter));

                } else {
                    if (!fallbackTried) {
                        fetchInBackground();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            // An empty cache starts a fetch regardless of fallbackTried.
            fetchInBackground();
        }
    }

    @Override
    public void onClick(View v) {
        // Only startLayout has this activity as its listener; any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.startLayout:
                Intent secondScreenIntent = new Intent(MainActivity.this, Secondstart_activity.class);
                startActivity(secondScreenIntent);
                // The interstitial is requested after the new screen starts, and nothing happens
                // if it has not loaded.
                showInterstitial();
                break;
        }
    }

    public final void clearDirectory(File dir) {
        // Deletes only the folder's direct entries; File.delete fails on a non-empty subfolder, so
        // nested content survives.
        if (dir.exists() && dir.isDirectory()) {
            String[] files = dir.list();
            // list() returns null on an I/O error, and in that case nothing is deleted.
            if (files != null) {
                Log.i("jj", "deleteAllFiles: " + files.length);
                for (String file : files) {
                    new File(dir, file).delete();
                }
            }
        }
    }
}
