package zalledex.diwali.photo.videomaker.activity;

import app.theme.adapters.ThemeAdapter2;

import app.ui.EmptyThemeCallback;
import app.ui.ThemeItemClickListener;
import app.ui.ThemeListCallback;

import Xa.d_2;
import Xa.j_2;
import Xa.q_2;

import Ya.a_2;
import Ya.e_2;
import Ya.g_2;
import Ya.i_2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g.m_2;

import java.io.File;
import java.util.ArrayList;

import net.idik.lib.cipher.so.CipherCore;

import theme.ItemClickListener;
import theme.ThemeItem;

/**
 * Loads the theme list with a single request through a request queue built here with a disk cache.
 */
public class bdayThemeDownloadActivity extends m_2 {
    public RecyclerView themeList;
    public ThemeAdapter2 themeAdapter;
    /**
     * Static, so the list outlives any single instance of this activity.
     */
    public static ArrayList<ThemeItem> cachedThemes = new ArrayList<>();

    public bdayThemeDownloadActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558554);

        Window window = getWindow();
        int flags = 1024;
        int mask = 1024;
        window.setFlags(flags, mask);

        themeList = (RecyclerView) findViewById(2131362007);
        themeList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        if (cachedThemes.size() == 0) {
            cachedThemes.clear();
        }

        String URL = CipherCore.getString("8d042abb1cdad4ba7b37fd851e05ced7");

        //DEFINE CACHE DIRECTORY
        File mFile = new File(getCacheDir(), "volley");

        try {
            String packageName = this.getPackageName();
            PackageInfo info = this.getPackageManager().
                    getPackageInfo(packageName, 0);
            String userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // 5 * 1024 * 1024 = 5,242,880 bytes, the size limit for the "volley" cache directory.
        int oomCachSize = 5 * 1024 * 1024;
        int apiVersion = Build.VERSION.SDK_INT;
        g_2 stack = new g_2();
        a_2 network = new a_2(stack);

        e_2 cache = new e_2(mFile, oomCachSize);

        q_2 mRequestQueue = new q_2(cache, network);

        final q_2 customQueue = mRequestQueue;

        // Stop any running dispatchers before starting new ones
        d_2 cacheDispatcher = customQueue.j;
        if (cacheDispatcher != null) {
            // Each running dispatcher has its flag set before it is interrupted.
            cacheDispatcher.f = true;
            cacheDispatcher.interrupt();
        }

        for (int i3 = 0; i3 < customQueue.i.length; ++i3) {
            if (customQueue.i[i3] != null) {
                j_2 networkDispatcher = customQueue.i[i3];
                networkDispatcher.e = true;
                networkDispatcher.interrupt();
            }
        }

        // The new cache dispatcher and all network dispatchers share the queue's fields d, e, f
        // and h. One network dispatcher is started per slot in i.
        final d_2 cacheDispatcher1 = new d_2(customQueue.d, customQueue.e, customQueue.f, customQueue.h);
        customQueue.j = cacheDispatcher1;
        cacheDispatcher1.start();

        for (int i4 = 0; i4 < customQueue.i.length; ++i4) {
            j_2 networkDispatcher = new j_2(customQueue.e, customQueue.g, customQueue.f, customQueue.h);
            customQueue.i[i4] = networkDispatcher;
            networkDispatcher.start();
        }

        i_2 mStringRequest = new i_2(0, URL, new ThemeListCallback(this), new EmptyThemeCallback(this));
        // The request is added only after the dispatchers are running.
        customQueue.a(mStringRequest);

        themeList.a(new ItemClickListener(getApplicationContext(), new ThemeItemClickListener(this)));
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
