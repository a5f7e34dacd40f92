/*
 * Follows the screens the app shows at start, each built from the intent the previous one started.
 * The splash's start button opens MainActivity and finishes the splash, while its privacy link
 * opens WebActivity on AppConfig.blogUrl and leaves the splash open. MainActivity removes
 * leftovers of an earlier session before its start layout opens Secondstart_activity.
 */
package zalledex.diwali.photo.videomaker.Splash.Splesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.model.ImageItem;
import app.splash.AppConfig;
import app.util.AppPaths;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * The start chain as the app runs it: splash, privacy page, start screen, second start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Test
    public void splashStartGoesOnToMainActivity() {
        SpleshActivity splash = Robolectric.setupActivity(SpleshActivity.class);
        splash.findViewById(R.id.splash_start).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyLinkShowsBlogUrlInWebActivity() {
        SpleshActivity splash = Robolectric.setupActivity(SpleshActivity.class);
        splash.findViewById(R.id.privacy_policy).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // Unlike the start button, the privacy link keeps the splash open beneath the web page.
        assertFalse(splash.isFinishing());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        assertEquals(AppConfig.blogUrl, shadowOf(webView).getLastLoadedUrl());

        // A link no installed app opens leaves the page as it is.
        shadowOf(web.getApplication()).checkActivities(true);
        // With checkActivities(true), an intent that nothing resolves fails to start. The client
        // must still return true, handling the link itself, and the page must stay open.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=x"));
        assertFalse(web.isFinishing());
    }

    @Test
    public void mainActivityResetsSessionAndStartOpensSecondStart() throws Exception {
        // Seeds a stale session: a cached edit image, a scratch video and one photo in the shared
        // list. Setting up MainActivity must remove all three but keep the .ImageCreator folder
        // itself.
        File imageCreator = new File(AppPaths.appDirectory, ".ImageCreator");
        imageCreator.mkdirs();
        File stale = new File(imageCreator, "image_0.jpg");
        assertTrue(stale.createNewFile());
        File scratch = new File(AppPaths.appDirectory, "test1.mp4");
        assertTrue(scratch.createNewFile());
        MyApplication.imageList.add(new ImageItem());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertFalse(stale.exists());
        assertTrue(imageCreator.isDirectory());
        assertFalse(scratch.exists());
        assertTrue(main.app.getSelectedImages().isEmpty());
        // AppConfig.currentIndex is static; the test only requires that it is above zero once
        // MainActivity is set up.
        assertTrue(AppConfig.currentIndex > 0);

        main.findViewById(R.id.startLayout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Secondstart_activity.class.getName(), next.getComponent().getClassName());

        Secondstart_activity second = Robolectric.buildActivity(Secondstart_activity.class, next).setup().get();
        // Idling first lets any posted ad work run before the slot's child count is read.
        ShadowLooper.idleMainLooper();
        // The ad stand-in never fills, so the ad slot stays empty.
        assertEquals(0, ((ViewGroup) second.findViewById(R.id.admob_add_demo_layout)).getChildCount());
    }
}
