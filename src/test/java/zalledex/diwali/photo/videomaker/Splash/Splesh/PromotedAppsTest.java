/*
 * Checks the promoted-apps lists against a local BackendServer on port 8080 that serves files from
 * stubs/server/data. On the start screen the grid fills from the served list, a cell opens a store
 * page, and a one-time registration POST is made and recorded in preferences. A second start reads
 * the cached list instead. The file also walks the back chain from MainActivity through
 * BackActivity to Exit_Activity and presses each exit button. Loading runs asynchronously, so
 * tests poll with waitFor, and each server a test starts is stopped in stopServer after it.
 */
package zalledex.diwali.photo.videomaker.Splash.Splesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import adapter.AppListAdapter;
import app.splash.AppConfig;
import backend.BackendServer;
import zalledex.diwali.photo.videomaker.R;

/**
 * The promoted-apps lists from the stand-in backend, the one-time registration, and the back
 * chain MainActivity -> BackActivity -> Exit_Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {
    BackendServer server;

    void startServer() throws Exception {
        // The port of the app's server_base_url setting.
        server = new BackendServer(8080, new File("stubs/server/data")).start();
    }

    @After
    public void stopServer() {
        // Tests that never start the server leave this null;
        // serverDownWithEmptyCacheLeavesGridEmpty needs nothing listening on the port.
        if (server != null) {
            server.stop();
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls at most 200 times, sleeping 50 ms each round, so a condition gets about ten
        // seconds. Idling the main looper each round lets posted work, such as setting the
        // adapter, run. The final assertTrue fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    static RecyclerView laidOutGrid(android.app.Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Measuring the grid at exactly 480x800 and laying it out makes the RecyclerView create
        // its first cells, so getChildAt(0) returns a cell rather than null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    @Test
    public void startScreenShowsServedAppsOnceAndThenFromCache() throws Exception {
        startServer();
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> main.recyclerView.getAdapter() != null);
        AppListAdapter adapter = (AppListAdapter) main.recyclerView.getAdapter();
        assertEquals(Arrays.asList("Lamp Photo Frames", "Rangoli Designs", "Festival Sweets"), adapter.appNames);
        // The served data also sets AppConfig.blogUrl, here to the privacy page on the local
        // server.
        assertEquals(server.base + "privacy.html", AppConfig.blogUrl);

        final ViewGroup cell = (ViewGroup) laidOutGrid(main).getChildAt(0);
        waitFor(() -> ((ImageView) cell.findViewById(R.id.app_icon)).getDrawable() != null);
        cell.performClick();
        // Clicking the first cell must start a view intent on the store details page for the first
        // app's package id.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=example.lamp.frames", open.getDataString());

        // The registration request is awaited on its own after the list shows. The preference key
        // gm then reads "1", and the frequency check below shows the request is not sent a second
        // time.
        waitFor(() -> server.requests.contains("POST /service/storeGCM/app_developer"));
        assertEquals("1", main.getSharedPreferences(main.getPackageName(), Context.MODE_PRIVATE).getString("gm", ""));

        // A second start within six hours shows the cached list and registers nothing again.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        // No waitFor is used here, so the three items must already be there from the cached list
        // when setup returns.
        assertEquals(3, again.recyclerView.getAdapter().getItemCount());
        // The pause gives any stray request time to reach the server. The list path and the
        // registration path must each be hit exactly once across both starts.
        Thread.sleep(300);
        assertEquals(1, Collections.frequency(server.requests, "GET /splash_44/1453"));
        assertEquals(1, Collections.frequency(server.requests, "POST /service/storeGCM/app_developer"));
    }

    @Test
    public void serverDownWithEmptyCacheLeavesGridEmpty() throws Exception {
        // No server is running, so the download fails. After half a second and an idle looper the
        // grid still has no adapter, and the store's splash1_json entry stays empty.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(main.recyclerView.getAdapter());
        assertEquals("", main.store.getValue("splash1_json"));
    }

    @Test
    public void backWalksToMoreAppsAndExitScreen() throws Exception {
        startServer();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Back on the start screen finishes it and starts BackActivity rather than simply leaving.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Intent toBack = shadowOf(main).getNextStartedActivity();
        assertEquals(BackActivity.class.getName(), toBack.getComponent().getClassName());

        final BackActivity back = Robolectric.buildActivity(BackActivity.class, toBack).setup().get();
        waitFor(() -> back.recyclerView.getAdapter() != null);
        assertEquals(Arrays.asList("Cracker Sounds", "Greeting Cards", "Photo Frames"),
                ((AppListAdapter) back.recyclerView.getAdapter()).appNames);
        back.onBackPressed();
        Intent toExit = shadowOf(back).getNextStartedActivity();
        assertEquals(Exit_Activity.class.getName(), toExit.getComponent().getClassName());

        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class, toExit).setup().get();
        ShadowLooper.idleMainLooper();
        // After idling, the ad layout on the exit screen has no child views.
        assertEquals(0, ((ViewGroup) exit.findViewById(R.id.admob_add_demo_layout)).getChildCount());
        // Back on the exit screen must not finish it; only the exit button below does.
        exit.onBackPressed();
        assertTrue(!exit.isFinishing());
        exit.findViewById(R.id.moreapp_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        exit.findViewById(R.id.rate_button).performClick();
        assertEquals("market://details?id=" + exit.getPackageName(), shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.exit_button).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void rateWithoutStoreShowsToast() {
        // checkActivities(true) makes starting an intent that no activity resolves fail, so the
        // rate button finds no store app and must show the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Exit_Activity exit = Robolectric.setupActivity(Exit_Activity.class);
        exit.findViewById(R.id.rate_button).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}
