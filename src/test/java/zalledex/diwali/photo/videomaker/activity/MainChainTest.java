/*
 * Walks the app's main flow across real activities and services under Robolectric.
 * galleryWithPhotos resets MyApplication's static state before each test, writes three
 * single-colour 80x80 PNGs and serves them through a fake MediaStore provider as two albums. The
 * helpers chain: homeCreate yields the picker's intent, pick chooses an album and photos, arrange
 * reorders them, and render runs ImageCreatorService to its end, so later tests build on the
 * earlier steps. Moves between screens are checked through Robolectric's records of started
 * activities and services, and asynchronous work is awaited with SongEditorTest.waitFor or by
 * idling the main looper.
 */
package zalledex.diwali.photo.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.Service.ImageCreatorService;
import zalledex.diwali.photo.videomaker.Service.create_VideoService;
import zalledex.diwali.photo.videomaker.Splash.Splesh.Secondstart_activity;
import zalledex.diwali.photo.videomaker.StartActivity;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * The main chain as a user walks it: home, picker, arrange, preview, export and share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainChainTest {
    /**
     * Photo i is filled with COLOURS[i]: photo 0 red, photo 1 green, photo 2 blue; frame colour
     * checks rely on this order.
     */
    static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};

    /**
     * JUnit makes a new instance for each test, so this list holds only the paths written by the
     * current test, in index order.
     */
    final List<String> photos = new ArrayList<>();

    @Before
    public void galleryWithPhotos() throws Exception {
        // These statics outlive a test in the same JVM, so each is reset here; the 64x64 video
        // size keeps rendering small and puts the frame centre at (32, 32).
        MyApplication.imageList.clear();
        MyApplication.videoImages.clear();
        MyApplication.musicSelected = false;
        MyApplication.videoWidth = 64;
        MyApplication.videoHeight = 64;
        // With no limit, the picker accepts as many photos as the tests tap.
        MyApplication.imageLimit = Integer.MAX_VALUE;
        MyApplication.imagesChanged = false;
        MyApplication.isVideoCancelled = false;
        MyApplication.selectedTheme = app.theme.ThemeType.Shine;
        MyApplication.instance.imageDuration = 3f;
        freshProviderRoots();
        // Cleared so a finished render from an earlier test cannot end a later wait early.
        ImageCreatorService.isFinished = false;
        File dir = new File(AppPaths.appDirectory.getParentFile(), "DCIM/Camera");
        dir.mkdirs();
        // Three rows put every photo in Camera, and a fourth puts photo 0 in Festival as well,
        // which gives the picker its two albums.
        SongEditorTest.MediaRows.rows.clear();
        for (int i = 0; i < 3; i++) {
            Bitmap photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
            photo.eraseColor(COLOURS[i]);
            photos.add(RenderAndExportTest.savePng(photo, new File(dir, "photo" + i + ".png")));
            SongEditorTest.MediaRows.rows.add(new String[]{photos.get(i), "Camera"});
        }
        SongEditorTest.MediaRows.rows.add(new String[]{photos.get(0), "Festival"});
        // The gallery: photos this run made, in two albums.
        Robolectric.setupContentProvider(SongEditorTest.MediaRows.class, MediaStore.AUTHORITY);
        // With storage granted, Create goes straight to the picker, which homeCreate relies on.
        shadowOf((Application) MyApplication.instance).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ShadowMediaPlayer needs media info for each data source it is given; the theme song
        // temp.mp3 is registered as 30 seconds long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(AppPaths.tempDir, "temp.mp3").getPath()),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    /** The file provider keeps its roots in a static cache, while each test has its own storage. */
    static void freshProviderRoots() throws Exception {
        // Reads the private static field by reflection, because the cache is not reachable
        // otherwise; clearing it makes roots be built again for this test's storage.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Removes the intent from the recorded queue, so the next call sees the activity started
        // after it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) throws Exception {
        // Rows appear only once the list has laid them out, so this waits until the holder exists.
        SongEditorTest.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    static void tap(RecyclerView list, int position) throws Exception {
        View item = row(list, position).itemView;
        // Touches the centre of the item in the list's coordinates; for an item at left 0 and
        // width 100, x is 50.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart reach the list's own touch handling, which performClick on
        // the item would bypass.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Home → Create → storage granted → the picker. */
    static Intent homeCreate() {
        StartActivity home = Robolectric.setupActivity(StartActivity.class);
        home.findViewById(R.id.imageCreate).performClick();
        return next(home, bdayImageSelectionActivity.class);
    }

    @Test
    public void homeAsksForStorageThenOpensPickerOrCreations() {
        Application app = (Application) MyApplication.instance;
        // Without read permission, Create must open only the permission screen; granting it and
        // running that screen then leads on to the picker.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        StartActivity asking = Robolectric.setupActivity(StartActivity.class);
        asking.findViewById(R.id.imageCreate).performClick();
        Intent ask = next(asking, DexterActivity.class);
        assertNull(shadowOf(asking).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(DexterActivity.class, ask).setup();
        next(asking, bdayImageSelectionActivity.class);

        // The second start screen's button goes back to home.
        Secondstart_activity second = Robolectric.setupActivity(Secondstart_activity.class);
        second.findViewById(R.id.secondstart_button).performClick();
        next(second, StartActivity.class);

        homeCreate();

        StartActivity home = Robolectric.setupActivity(StartActivity.class);
        home.findViewById(R.id.imageEdit).performClick();
        next(home, bdayMyCreationActivity.class);

        // Back from home goes to the second start screen, not out of the app.
        home.onBackPressed();
        next(home, Secondstart_activity.class);
    }

    /** Picks the album, then the photos at the given positions of its grid. */
    static bdayImageSelectionActivity pick(Intent intent, int... positions) throws Exception {
        bdayImageSelectionActivity picker = Robolectric.buildActivity(bdayImageSelectionActivity.class, intent).setup().get();
        RecyclerView albums = picker.findViewById(R.id.album_list);
        // Two albums, as galleryWithPhotos sets up; album 0 is Camera, as the next test checks.
        assertEquals(2, albums.getAdapter().getItemCount());
        row(albums, 0).itemView.performClick();
        RecyclerView grid = picker.findViewById(R.id.photo_grid);
        for (int position : positions) {
            pickCell(grid, position);
        }
        return picker;
    }

    /** Taps a photo of the grid once its thumbnail has loaded. */
    static void pickCell(RecyclerView grid, int position) throws Exception {
        // A cell is tapped only once its thumbnail has loaded.
        SongEditorTest.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null
                && ((ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView_thumbnail)).getDrawable() != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void pickerTakesAtLeastThreePhotosOfAnAlbum() throws Exception {
        // With two photos, Done shows the min_images toast and the picker stays open.
        bdayImageSelectionActivity picker = pick(homeCreate(), 0, 1);
        assertEquals("Camera", MyApplication.instance.getSelectedFolder());
        assertEquals("2", picker.countText.getText().toString());
        picker.findViewById(R.id.selection_done).performClick();
        assertEquals(picker.getString(R.string.min_images), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // Tapping a picked photo in the strip takes it out again.
        row(picker.findViewById(R.id.selected_strip), 1).itemView.performClick();
        assertEquals(1, MyApplication.imageList.size());
        assertEquals("1", picker.countText.getText().toString());

        RecyclerView grid = picker.findViewById(R.id.photo_grid);
        // Photos 1 and 2 are added again, which makes three picked; the assertion then expects the
        // grid cell of photo 2 to show the text 01.
        pickCell(grid, 1);
        pickCell(grid, 2);
        assertEquals("01", ((android.widget.TextView) row(grid, 2).itemView.findViewById(R.id.textView_count)).getText().toString());
        picker.findViewById(R.id.selection_done).performClick();
        // With three photos, Done opens the arrange screen and closes the picker.
        next(picker, TemporaryActivity.class);
        assertTrue(picker.isFinishing());
    }

    /** Arrange: photo 3 dragged to the front, then continue. */
    static TemporaryActivity arrange(bdayImageSelectionActivity picker) throws Exception {
        picker.findViewById(R.id.selection_done).performClick();
        TemporaryActivity arrange = Robolectric.buildActivity(TemporaryActivity.class, next(picker, TemporaryActivity.class)).setup().get();
        RecyclerView list = arrange.frameRecyclerView;
        // The two moves carry the third photo to the front: [p0, p1, p2] becomes [p0, p2, p1] and
        // then [p2, p0, p1].
        arrange.touchCallback.onMoved(list, row(list, 2), 2, row(list, 1), 1, 0, 0);
        arrange.touchCallback.onMoved(list, row(list, 1), 1, row(list, 0), 0, 0, 0);
        // The drag ends: the rows are bound again with their new places.
        arrange.touchCallback.onSelectedChanged(null, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return arrange;
    }

    @Test
    public void arrangeMovesAPhotoAndCopiesFramesBeforeThePreview() throws Exception {
        TemporaryActivity arrange = arrange(pick(homeCreate(), 0, 1, 2));
        assertEquals(photos.get(2), MyApplication.imageList.get(0).imagePath);
        assertEquals(photos.get(0), MyApplication.imageList.get(1).imagePath);
        // After arranging, imageLimit is 0 and imagesChanged is set.
        assertEquals(0, MyApplication.imageLimit);
        assertTrue(MyApplication.imagesChanged);

        // The eye shows the photo full size; the filter icon opens the photo editor on it.
        View second = row(arrange.frameRecyclerView, 1).itemView;
        second.findViewById(R.id.preview_sm).performClick();
        // The eye button opens a dialog whose image view must hold a drawable.
        assertNotNull(((ImageView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.photo_full)).getDrawable());
        second.findViewById(R.id.filter_sm).performClick();
        // The filter icon passes the row's position, here 1, to the photo editor.
        assertEquals(1, next(arrange, zalledex.diwali.photo.videomaker.Filter.FilterNewActivity.class).getIntExtra("position", -1));

        arrange.findViewById(R.id.dayFrameActivitySaveButton).performClick();
        // Continue starts the preview only after the frame copies finish, so the test waits for
        // that activity to be recorded.
        SongEditorTest.waitFor(() -> shadowOf(arrange).peekNextStartedActivity() != null);
        next(arrange, bdayVideoPreviewActivity.class);
        // Both frame folders must hold a frame1.png larger than 1 KB.
        assertTrue(new File(AppPaths.pngFolder, "frame1.png").length() > 1024);
        assertTrue(new File(AppPaths.pngFolderSecond, "frame1.png").length() > 1024);
    }

    /** Runs the render service the preview asked for, to its end. */
    static void render(Activity activity) throws Exception {
        // The preview only asks for the service; Robolectric does not run it, so the test builds
        // it from the recorded intent.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(ImageCreatorService.class.getName(), service.getComponent().getClassName());
        // Reset before starting, so a true left by an earlier render cannot end the wait at once.
        ImageCreatorService.isFinished = false;
        Robolectric.buildService(ImageCreatorService.class, service).create().startCommand(0, 1);
        SongEditorTest.waitFor(() -> ImageCreatorService.isFinished);
    }

    static int centre(String frame) {
        // Reads the centre of a 64x64 frame.
        return BitmapFactory.decodeFile(frame).getPixel(32, 32);
    }

    @Test
    public void previewPlaysTheNewOrderAndTakesThemeFrameAndSpeed() throws Exception {
        TemporaryActivity arrange = arrange(pick(homeCreate(), 0, 1, 2));
        arrange.findViewById(R.id.dayFrameActivitySaveButton).performClick();
        SongEditorTest.waitFor(() -> shadowOf(arrange).peekNextStartedActivity() != null);
        org.robolectric.android.controller.ActivityController<bdayVideoPreviewActivity> screen = Robolectric.buildActivity(
                bdayVideoPreviewActivity.class, next(arrange, bdayVideoPreviewActivity.class)).setup();
        bdayVideoPreviewActivity preview = screen.get();
        render(preview);
        // Three photos give 60 frames; the first is blue because the blue photo 2 was moved to the
        // front.
        assertEquals(60, MyApplication.videoImages.size());
        int first = centre(MyApplication.videoImages.get(0));
        assertTrue(Color.blue(first) > 200 && Color.red(first) < 40 && Color.green(first) < 40);
        // The song is the theme's, and the frames play once the first tick has passed.
        SongEditorTest.waitFor(() -> preview.playPosition > 2 && preview.slideImage.getDrawable() != null);
        assertTrue(preview.app.getMusicData().path.endsWith("temp.mp3"));
        // While the slideshow plays, the controls overlay is hidden.
        assertEquals(View.GONE, preview.controlsOverlay.getVisibility());

        // Another theme renders new frames into its own folder.
        tap(preview.thumbnailRecycler, 1);
        assertEquals("Slide", MyApplication.selectedTheme.toString());
        render(preview);
        // Frames of the new theme are written under that theme's own folder.
        assertTrue(MyApplication.videoImages.get(0).startsWith(AppPaths.getThemeFolder("Slide").getPath()));

        // A frame from the strip lies over the slideshow and is written at the video's size.
        tap(preview.frameRecycler, 0);
        assertNotNull(preview.previewImage.getDrawable());
        Bitmap overlay = BitmapFactory.decodeFile(AppPaths.frameFile.getPath());
        // The overlay file is written at the video width of 64.
        assertEquals(64, overlay.getWidth());
        // The left thumb removes the chosen frame and its file.
        preview.leftThumb.performClick();
        assertFalse(AppPaths.frameFile.exists());
        // A frame file that cannot be opened for writing leaves the preview running.
        File blocker = new File(AppPaths.frameFile, "blocker");
        assertTrue(blocker.mkdirs());
        tap(preview.frameRecycler, 0);
        assertTrue(blocker.delete() && AppPaths.frameFile.delete());

        // "More" opens the theme catalogue; frames it brought show on the way back.
        preview.rightThumb.performClick();
        next(preview, bdayThemeDownloadActivity.class);
        // The preview starts with two frames in its strip.
        assertEquals(2, preview.frameAdapter.getItemCount());
        for (File folder : new File[]{AppPaths.pngFolder, AppPaths.pngFolderSecond}) {
            java.nio.file.Files.copy(new File(folder, "frame1.png").toPath(), new File(folder, "frame3.png").toPath());
        }
        // Copying frame1 as frame3 in both folders adds a frame, and the strip shows it after the
        // screen is restarted.
        screen.pause().stop().restart().start().resume();
        assertEquals(3, preview.frameAdapter.getItemCount());

        // Speed progress 2 sets two seconds per photo, and the duration label must then read
        // 00:04.
        preview.speedSeekBar.setProgress(2);
        assertEquals(2f, preview.app.getImageDuration(), 0f);
        assertEquals("00:04", preview.durationText.getText().toString());

        // Back asks first: no stays, yes leaves.
        preview.onBackPressed();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_no).performClick();
        assertFalse(preview.isFinishing());
        preview.onBackPressed();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertTrue(preview.isFinishing());
        android.media.MediaPlayer song = preview.player;
        screen.pause().stop().destroy();
        // Destroying the screen must release its player, which ends in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
    }

    /** The preview over the three photos, rendered. */
    bdayVideoPreviewActivity renderedPreview() throws Exception {
        for (String photo : photos) {
            // Puts the three photos straight into the video, without the picker or arrange
            // screens.
            RenderAndExportTest.addToVideo(photo);
        }
        bdayVideoPreviewActivity preview = Robolectric.setupActivity(bdayVideoPreviewActivity.class);
        render(preview);
        return preview;
    }

    @Test
    public void previewOpenedWithAChosenSongTicksOnce() throws Exception {
        app.model.MusicData chosen = new app.model.MusicData();
        chosen.path = photos.get(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chosen.path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The chosen song is the first photo's path, registered as a 5-second source, so the
        // player can prepare it.
        MyApplication.instance.setMusicData(chosen);
        MyApplication.musicSelected = true;
        bdayVideoPreviewActivity preview = renderedPreview();
        int start = preview.playPosition;
        // Twenty ticks of speed * 1000 / 30 ms each.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.round(preview.speed * 1000 / 30) * 20));
        assertTrue("ticks: " + (preview.playPosition - start), preview.playPosition - start <= 21);
    }

    @Test
    public void previewEditsSongAndPhotosAndRendersChangesAgain() throws Exception {
        bdayVideoPreviewActivity preview = renderedPreview();
        SongEditorTest.waitFor(() -> preview.player != null);
        // The toggle starts and then stops the ticker.
        preview.findViewById(R.id.play_toggle).performClick();
        assertTrue(preview.ticker.running);
        preview.findViewById(R.id.play_toggle).performClick();
        assertFalse(preview.ticker.running);

        // A chosen song replaces the theme's; deleting it brings the theme's back.
        preview.songButton.performClick();
        Intent song = next(preview, bdaySongEditActivity1.class);
        app.model.MusicData chosen = new app.model.MusicData();
        chosen.name = "Tone";
        chosen.path = photos.get(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chosen.path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        preview.app.setMusicData(chosen);
        android.media.MediaPlayer theme = preview.player;
        shadowOf(preview).receiveResult(song, Activity.RESULT_OK, null);
        assertTrue(MyApplication.musicSelected);
        // Taking the chosen song must release the theme's player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(theme).getState());
        assertEquals("Tone", preview.songNameText.getText().toString());
        preview.deleteButton.performClick();
        assertFalse(MyApplication.musicSelected);
        // After deletion, the theme's song comes back in the background, so the test waits for its
        // path.
        SongEditorTest.waitFor(() -> preview.app.getMusicData().path.endsWith("temp.mp3"));

        // An edited photo renders again.
        preview.addClipButton.performClick();
        Intent clip = next(preview, bdayClipEditActivity.class);
        // A clip edit result must start a new render, which render runs.
        shadowOf(preview).receiveResult(clip, Activity.RESULT_OK, null);
        render(preview);

        // The picker, from the preview, hands back a changed list, which renders again.
        preview.addImageButton.performClick();
        Intent picker = next(preview, bdayImageSelectionActivity.class);
        // The picker is told it was opened from the preview.
        assertTrue(picker.getBooleanExtra("extra_from_preview", false));
        // Swapping the first and last photos stands for the picker's change; the result must stop
        // the running render service before a new one starts.
        java.util.Collections.swap(MyApplication.imageList, 0, 2);
        shadowOf(preview).receiveResult(picker, Activity.RESULT_OK, null);
        assertEquals(ImageCreatorService.class.getName(), shadowOf(preview).getNextStoppedService().getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        render(preview);
        int first = centre(MyApplication.videoImages.get(0));
        // After the new render the first frame is blue, since the swap moved photo 2 to the front.
        assertTrue(Color.blue(first) > 200 && Color.red(first) < 40);
    }

    @Test
    public void exportOpensTheShareScreenThatPlaysAndGoesHome() throws Exception {
        bdayVideoPreviewActivity preview = renderedPreview();
        // Cancel stops the export and closes its dialog.
        preview.findViewById(R.id.action_image).performClick();
        // The started export service is taken off the queue, so the next started service seen is
        // the second export.
        shadowOf(preview).getNextStartedService();
        preview.cancelButton.performClick();
        assertTrue(MyApplication.isVideoCancelled);
        // loadingDialog is static on the preview and must be hidden after cancel.
        assertFalse(bdayVideoPreviewActivity.loadingDialog.isShowing());
        assertEquals(create_VideoService.class.getName(), shadowOf(preview).getNextStoppedService().getComponent().getClassName());

        preview.findViewById(R.id.action_image).performClick();
        assertTrue(bdayVideoPreviewActivity.loadingDialog.isShowing());
        Intent export = shadowOf(preview).getNextStartedService();
        assertEquals(create_VideoService.class.getName(), export.getComponent().getClassName());
        // The export service is built from the recorded intent and run here, since Robolectric
        // does not start it.
        Robolectric.buildService(create_VideoService.class, export).create().startCommand(0, 1);
        SongEditorTest.waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent share = next(preview, bdayVideoShareActivity.class);
        // The share screen gets the video path as EXTRA_TEXT; the file must be a non-empty mp4 in
        // appDirectory.
        File video = new File(share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(AppPaths.appDirectory, video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4") && video.length() > 0);
        assertTrue(preview.isFinishing());

        org.robolectric.android.controller.ActivityController<bdayVideoShareActivity> shown = Robolectric.buildActivity(bdayVideoShareActivity.class, share).setup();
        bdayVideoShareActivity screen = shown.get();
        assertEquals(video.getPath(), shadowOf(screen.videoView).getVideoPath());
        assertTrue(screen.videoView.isPlaying());
        screen.playPauseButton.performClick();
        assertFalse(screen.videoView.isPlaying());
        // checkActivities(true) makes starting an intent that no activity resolves throw, so the
        // app-specific share button finds no installed app and shows its toast.
        shadowOf((Application) MyApplication.instance).checkActivities(true);
        screen.whatsappButton.performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        // Back from the share screen goes home and closes it.
        screen.backButton.performClick();
        next(screen, StartActivity.class);
        assertTrue(screen.isFinishing());
        shown.pause().stop().destroy();
        // After destroy, the handler must hold no pending progressUpdater, so no progress update
        // runs on a dead screen.
        assertFalse(screen.handler.hasCallbacks(screen.progressUpdater));
    }
}
