/*
 * Runs the theme catalogue and the frame download screens against a BackendServer on port 8080
 * that serves stubs/server/data, and once with no server running. Background loading is awaited
 * either with SongEditorTest.waitFor or by idling the main looper. A tapped row's intent builds
 * the download screen, whose output is then checked on disk in AppPaths.themeDir and thumbDir.
 */
package zalledex.diwali.photo.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util.AppPaths;
import backend.BackendServer;

/**
 * The theme catalogue and the frame download, from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTest {
    /**
     * Set only by the tests that start a server. It stays null in the server-down test, so
     * stopServer skips it.
     */
    BackendServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // Stopping after each test frees port 8080 for the next test's server and keeps the
            // server-down test from reaching a live one.
            server.stop();
        }
    }

    static bdayThemeDownloadActivity catalogue() throws Exception {
        final bdayThemeDownloadActivity list = Robolectric.buildActivity(bdayThemeDownloadActivity.class).setup().get();
        // Returns once the list has an adapter, which means the catalogue has arrived and been
        // bound.
        SongEditorTest.waitFor(() -> list.themeList.getAdapter() != null);
        return list;
    }

    @Test
    public void catalogueShowsTheServedThemesOnceOnEachVisit() throws Exception {
        server = new BackendServer(8080, new File("stubs/server/data")).start();
        assertEquals(2, catalogue().themeList.getAdapter().getItemCount());
        // The second visit builds a new activity and must show 2 again, not 4, so the served
        // themes are not added twice to anything kept between visits.
        assertEquals(2, catalogue().themeList.getAdapter().getItemCount());
    }

    @Test
    public void tappedThemeDownloadsBothPicturesIntoThePreviewFolders() throws Exception {
        server = new BackendServer(8080, new File("stubs/server/data")).start();
        bdayThemeDownloadActivity list = catalogue();
        // Idling lets the list lay out its rows, so getChildAt(0) is the first row on screen.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.themeList.getChildAt(0);
        // getX and getY are relative to the list, so (x, y) is the row's centre in the coordinates
        // that the list's own touch events use.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        ClipAndDrawEditorsTest.touch(list.themeList, MotionEvent.ACTION_DOWN, x, y);
        ClipAndDrawEditorsTest.touch(list.themeList, MotionEvent.ACTION_UP, x, y);
        // The tap finishes the catalogue and starts the download screen. That same intent is
        // passed on, so the new activity receives its extras.
        assertTrue(list.isFinishing());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(bdayThemeDownloadFullActivity.class.getName(), next.getComponent().getClassName());

        final bdayThemeDownloadFullActivity full = Robolectric.buildActivity(bdayThemeDownloadFullActivity.class, next).setup().get();
        full.downloadButton.performClick();
        // The open button appears once the download has ended; by then the progress must read 100.
        SongEditorTest.waitFor(() -> full.openButton.getVisibility() == View.VISIBLE);
        assertEquals(100, full.progressBar.getProgress());
        assertTrue(new File(AppPaths.themeDir, "diya.png").length() > 1024);
        // The thumbnail gets its own wait because it may land after the open button shows.
        SongEditorTest.waitFor(() -> new File(AppPaths.thumbDir, "diya.png").length() > 1024);
        full.openButton.performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void catalogueStaysEmptyWithTheServerDown() throws Exception {
        bdayThemeDownloadActivity list = Robolectric.buildActivity(bdayThemeDownloadActivity.class).setup().get();
        // Gives the request about 20 x 25 ms of real time to fail off the main thread, while each
        // idle runs anything it posted. With nothing served, the adapter is never set.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNull(list.themeList.getAdapter());
    }
}
