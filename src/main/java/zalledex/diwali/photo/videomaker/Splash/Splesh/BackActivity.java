/*
 * Shows a three-column grid of other apps, built from a JSON list cached in AppPreferences under
 * "exit_json", and sends the back key to Exit_Activity. onCreate calls checkExitTime, which
 * compares now with the time saved under "time_of_get_app_EXIT". If that time is under six hours
 * old, or there is no network, loadExitData parses the cache into the three static lists and
 * passes an AppListAdapter to SetExitAdapterRunnable on the UI thread. Otherwise fetchInBackground
 * runs ExitJsonLoader on a new thread. The static helpers let other classes read store, set
 * fallbackTried and rerun checkExitTime, and saveExitTime writes the timestamp that the check
 * reads.
 */
package zalledex.diwali.photo.videomaker.Splash.Splesh;

import app.splash.ExitJsonLoader;

import data.AppPreferences;

import zalledex.diwali.photo.videomaker.R;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.SetExitAdapterRunnable;

import adapter.AppListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * The three static lists are parallel: index i of each one describes the same app, and the
     * lists outlive any single instance of the activity.
     */
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();
    public AppPreferences store;
    /**
     * When true, an empty "data" array in the cache starts no further background fetch.
     */
    public boolean fallbackTried = false;
    /**
     * Whole hours between the saved exit timestamp and now, truncated toward zero; it is set to 0
     * when parsing fails.
     */
    public int hoursSinceExit;

    public static AppPreferences getStore(BackActivity activity) {
        return activity.store;
    }

    /**
     * Returns the value it set, so a caller can assign and test it in one expression.
     */
    public static boolean setFallbackTried(BackActivity activity, boolean fallbackTried) {
        activity.fallbackTried = fallbackTried;
        return fallbackTried;
    }

    public static void recheckExitTime(BackActivity activity) {
        activity.checkExitTime();
    }

    public final void fetchInBackground() {
        new Thread(new ExitJsonLoader(BackActivity.this)).start();
    }
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)    getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public final void checkExitTime() {
        // Formatting now and parsing it back with the same pattern drops the milliseconds, so both
        // dates have one-second precision.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        String savedDate = store.getValue("time_of_get_app_EXIT");

        try {
            Date current = df.parse(formattedDate);
            Date saved = df.parse(savedDate);
            // Example: saved at 10:00:00 and now 17:30:00 on the same day gives 27,000,000 ms /
            // 3,600,000 = 7, so a fetch runs; at 15:59:00 the result is 5 and the cache is used.
            hoursSinceExit = (int) ((current.getTime() - saved.getTime()) / AlarmManager.INTERVAL_HOUR);
        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceExit = 0;
        }

        // Reuse the cached list for six hours or while offline
        if ((hoursSinceExit >= 0 && hoursSinceExit < 6) || !isOnline()) {
            loadExitData();
        } else {
            // Reached when online with 6 or more hours, or with a negative count because the saved
            // time is later than now.
            fetchInBackground();
        }
    }

    public void saveExitTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        store.setValue("time_of_get_app_EXIT", formattedDate);
    }

    public final void loadExitData() {
        String json = store.getValue("exit_json");
        // An empty cache always starts a fetch, whatever fallbackTried holds.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject mainObject = new JSONObject(json);
                JSONArray subCatArray = mainObject.getJSONArray("data");
                // The lists are cleared only once a non-empty array is found, so an empty array
                // leaves the previous entries in place.
                if (subCatArray.length() > 0) {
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
                        // Example: icon "a.png" becomes the server_base_url string followed by
                        // "images/a.png".
                        iconUrls.add(getString(R.string.server_base_url) + "images/" + icon);
                        appNames.add(name);
                        appLinks.add(link);
                    }
                    // The adapter takes links, then icons, then names, which differs from the
                    // order the fields are declared in.
                    AppListAdapter adapter = new AppListAdapter(BackActivity.this, appLinks, iconUrls, appNames);
                    // runOnUiThread runs the adapter swap at once on the main thread and posts it
                    // from any other thread.
                    runOnUiThread(new SetExitAdapterRunnable(BackActivity.this, adapter));
                } else {
                    if (!fallbackTried) {
                        fetchInBackground();
                    }
                }
            } catch (JSONException e) {
                // A missing "data" key or field ends parsing here; entries already added stay in
                // the lists, and no adapter is set.
                e.printStackTrace();
            }
        } else {
            fetchInBackground();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity stays below Exit_Activity;
        // showInterstitial does nothing unless MainActivity's ad has loaded.
        Intent intent= new Intent(BackActivity.this,Exit_Activity.class);
        startActivity(intent);
        MainActivity.showInterstitial();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_moreapps);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // store must be set before checkExitTime, which reads it.
        store = AppPreferences.getInstance(this);

        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager gridLayout = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayout);

        checkExitTime();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
