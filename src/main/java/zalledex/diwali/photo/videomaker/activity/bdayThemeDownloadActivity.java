/*
 * Lists themes fetched with a GET request. onCreate sets up a vertical list and empties the
 * class-wide cachedThemes. It then builds and starts a Volley request queue with its own disk
 * cache and sends one request, whose success and error callbacks receive this activity. Touches on
 * list items go to a click listener that is also given this activity. The adapter is not created
 * here; it is stored through setThemeAdapter, and the static getters expose it and the list to
 * code holding the activity.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.theme.adapters.ThemeAdapter2;

import app.ui.EmptyThemeCallback;
import app.ui.ThemeItemClickListener;
import app.ui.ThemeListCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;


import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import net.idik.lib.cipher.so.CipherCore;

import app.theme.ItemClickListener;
import app.theme.ThemeItem;
import zalledex.diwali.photo.videomaker.R;

public class bdayThemeDownloadActivity extends AppCompatActivity {
    public RecyclerView themeList;
    public ThemeAdapter2 themeAdapter;
    /**
     * Static, so the list outlives any single activity instance and is shared by all of them.
     */
    public static ArrayList<ThemeItem> cachedThemes = new ArrayList<>();

    public bdayThemeDownloadActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_download);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        themeList = findViewById(R.id.theme_list);
        themeList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // The response adds every theme again, so an earlier visit's list is dropped first.
        if (cachedThemes.size() != 0) {
            cachedThemes.clear();
        }

        // The request URL is read from CipherCore by key instead of being written here.
        String url = CipherCore.getString("8d042abb1cdad4ba7b37fd851e05ced7");

        File cacheDir = new File(getCacheDir(), "volley");

        // The disk cache holds 5 × 1024 × 1024 = 5,242,880 bytes, in a volley folder under the
        // app's cache directory.
        int cacheSize = 5 * 1024 * 1024;
        HurlStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);

        DiskBasedCache cache = new DiskBasedCache(cacheDir, cacheSize);

        // A new queue is built on every onCreate, so each visit to the screen starts its own
        // dispatchers.
        RequestQueue requestQueue = new RequestQueue(cache, network);

        // Starts the cache dispatcher and one network dispatcher per slot, stopping any running
        // ones first.
        requestQueue.start();

        StringRequest themeListRequest = new StringRequest(Request.Method.GET, url, new ThemeListCallback(this), new EmptyThemeCallback(this));
        requestQueue.add(themeListRequest);

        themeList.addOnItemTouchListener(new ItemClickListener(getApplicationContext(), new ThemeItemClickListener(this)));
    }

    public static ThemeAdapter2 getThemeAdapter(bdayThemeDownloadActivity activity) {
        return activity.themeAdapter;
    }

    public static ThemeAdapter2 setThemeAdapter(bdayThemeDownloadActivity activity, ThemeAdapter2 adapter) {
        activity.themeAdapter = adapter;
        return adapter;
    }

    public static RecyclerView getThemeList(bdayThemeDownloadActivity activity) {
        return activity.themeList;
    }
}
