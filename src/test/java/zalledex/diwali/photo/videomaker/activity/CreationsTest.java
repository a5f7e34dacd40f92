/*
 * Checks the saved-videos screen bdayMyCreationActivity, opened from StartActivity's imageEdit
 * button. Rows list newest first, and each row has play, share, rename and delete actions. Before
 * each test, a real video is rendered and exported with RenderAndExportTest's helpers, then copied
 * to older.mp4 dated a minute earlier, giving two files in a known order. Both are registered with
 * the media player shadow as 4000 ms long. AnsweringScanner replaces the media scanner so every
 * scan reports back at once.
 */
package zalledex.diwali.photo.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import app.util.AppPaths;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.StartActivity;

/**
 * My creations: the saved videos, newest first, and what a row does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CreationsTest.AnsweringScanner.class)
public class CreationsTest {
    /** The media scanner as the system runs it: each scanned file is reported as done. */
    @Implements(MediaScannerConnection.class)
    public static class AnsweringScanner {
        /**
         * Reports each path as scanned, with a null uri, on the calling thread before scanFile
         * returns; with no callback it does nothing.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                if (callback != null) {
                    callback.onScanCompleted(path, null);
                }
            }
        }
    }

    File exported, older;

    @Before
    public void twoSavedVideos() throws Exception {
        // The helpers run in the same order as in the export test: fresh provider roots, photos,
        // render with the Shine theme, theme song, export. waitFor then blocks until the export
        // reports its output path.
        MainChainTest.freshProviderRoots();
        new RenderAndExportTest().threeColouredPhotos();
        RenderAndExportTest.render("Shine");
        RenderAndExportTest.themeSong();
        RenderAndExportTest.Events events = RenderAndExportTest.export();
        SongEditorTest.waitFor(() -> events.path != null);
        exported = new File(events.path);
        older = new File(AppPaths.appDirectory, "older.mp4");
        Files.copy(exported.toPath(), older.toPath());
        // Dated one minute before the export, so ordering by modification time puts older.mp4
        // second.
        older.setLastModified(exported.lastModified() - 60000);
        for (File video : new File[]{exported, older}) {
            // Registers each file with a 4000 ms duration and no preparation delay, which gives
            // the duration label its value.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        }
    }

    static bdayMyCreationActivity openFromHome() {
        StartActivity home = Robolectric.setupActivity(StartActivity.class);
        // Storage permissions are granted before the click, and the test expects the click to go
        // straight to the creations screen.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.imageEdit).performClick();
        return Robolectric.buildActivity(bdayMyCreationActivity.class,
                MainChainTest.next(home, bdayMyCreationActivity.class)).setup().get();
    }

    static View row(bdayMyCreationActivity screen, int position) throws Exception {
        return MainChainTest.row(screen.videoRecycler, position).itemView;
    }

    static String title(bdayMyCreationActivity screen, int position) throws Exception {
        return ((TextView) row(screen, position).findViewById(R.id.titleText)).getText().toString();
    }

    /**
     * The row's rename button opens a popup menu; the chosen item is delivered through the
     * shadow's click listener.
     */
    static void menu(bdayMyCreationActivity screen, int position, int item) throws Exception {
        row(screen, position).findViewById(R.id.renameBtn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void aVideoThePlayerCannotOpenStillPlaysItself() throws Exception {
        // Sixteen zero bytes are not a valid video and have no registered media info. Dated a
        // minute before older.mp4, the file lists third at position 2, and play must still hand
        // its path to the player screen.
        File broken = new File(AppPaths.appDirectory, "broken.mp4");
        Files.write(broken.toPath(), new byte[16]);
        broken.setLastModified(older.lastModified() - 60000);
        bdayMyCreationActivity screen = openFromHome();
        assertEquals("broken.mp4", title(screen, 2));
        row(screen, 2).findViewById(R.id.playBtn).performClick();
        assertEquals(broken.getPath(), MainChainTest.next(screen, PlayVideoFromMyCreationActivity.class).getStringExtra("video_path"));
    }

    @Test
    public void listsNewestFirstPlaysAndGoesHome() throws Exception {
        bdayMyCreationActivity screen = openFromHome();
        assertEquals(2, screen.videoRecycler.getAdapter().getItemCount());
        assertEquals(exported.getName(), title(screen, 0));
        assertEquals("older.mp4", title(screen, 1));
        // 4000 ms shows as 0 minutes and 4 seconds, with no zero padding and a trailing space.
        assertEquals("Duration : 0:4 ", ((TextView) row(screen, 0).findViewById(R.id.durationText)).getText().toString());

        row(screen, 1).findViewById(R.id.playBtn).performClick();
        Intent player = MainChainTest.next(screen, PlayVideoFromMyCreationActivity.class);
        assertEquals(older.getPath(), player.getStringExtra("video_path"));

        screen.backButton.performClick();
        MainChainTest.next(screen, StartActivity.class);
    }

    @Test
    public void sharesThroughTheAppsProvider() throws Exception {
        bdayMyCreationActivity screen = openFromHome();
        row(screen, 0).findViewById(R.id.shareBtn).performClick();
        // The share intent is started asynchronously, so the test waits for it before reading the
        // chooser.
        SongEditorTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The video is shared as a content uri under the app's own provider authority, not as a
        // plain file path.
        assertEquals("content", uri.getScheme());
        assertEquals("zalledex.diwali.photo.videomaker.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(exported.getName()));
    }

    @Test
    public void renamesWithMp4AndRefusesAnEmptyName() throws Exception {
        bdayMyCreationActivity screen = openFromHome();
        menu(screen, 1, R.id.action_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.nameInput);
        // With an empty name, pressing rename sets an error on the field and keeps the dialog
        // open.
        dialog.findViewById(R.id.renameBtn).performClick();
        assertEquals("Please Enter File Name", name.getError().toString());
        assertTrue(dialog.isShowing());

        // The trailing space is dropped and .mp4 added, giving party.mp4. older.mp4 is renamed
        // rather than copied, and row 1 then shows the new name.
        name.setText("party ");
        dialog.findViewById(R.id.renameBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new File(AppPaths.appDirectory, "party.mp4").isFile());
        assertFalse(older.exists());
        assertEquals("party.mp4", title(screen, 1));
    }

    @Test
    public void deletesAfterAskingAndTellsWhenNoneAreLeft() throws Exception {
        bdayMyCreationActivity screen = openFromHome();
        menu(screen, 0, R.id.action_delete);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling keeps the file; idling the main looper lets any posted list update run before
        // the check.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(exported.exists());

        menu(screen, 0, R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(exported.exists());
        assertEquals(1, screen.videoRecycler.getAdapter().getItemCount());
        assertEquals("older.mp4", title(screen, 0));

        // The row's own delete button asks the same question as the menu item. Deleting the last
        // video shows the no-video toast, and opening the screen again shows emptyText.
        row(screen, 0).findViewById(R.id.deleteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(older.exists());
        assertEquals("No Video Found..", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, openFromHome().emptyText.getVisibility());
    }
}
