/*
 * Tests frame rendering and video export. Setup puts three 80x80 photos, red, green and blue, into
 * the static image list and sets the video size to 64x64. render starts the frame service for a
 * theme and waits on its static finished flag. export registers an Events recorder as the app's
 * callback, starts the export service and checks that the foreground notification opens the
 * progress screen. The static helpers are also used by the editor and song tests.
 */
package zalledex.diwali.photo.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.boxes.sampleentry.VisualSampleEntry;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import app.callback.PlaybackCallback;
import app.model.ImageItem;
import app.model.MusicData;
import app.util.AppPaths;
import zalledex.diwali.photo.videomaker.ProgressActivity;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.Service.ImageCreatorService;
import zalledex.diwali.photo.videomaker.Service.create_VideoService;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * The render and export services, started as the preview starts them, and the progress screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderAndExportTest {
    /**
     * Photo i is filled with COLOURS[i], so the photos run red, green, blue.
     */
    static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};

    /** What the export reports, in order. */
    public static class Events implements PlaybackCallback {
        /**
         * Each progress call appends one tag, so the list records the order in which preparing and
         * creating were reported.
         */
        public final List<String> events = new ArrayList<>();
        /**
         * Null until the export finishes. Tests poll it to know the file is ready, and a cancelled
         * export must leave it null.
         */
        public String path;

        @Override
        public void onPreparingProgress(float percent) {
            events.add("preparing");
        }

        @Override
        public void onCreatingProgress(float percent) {
            events.add("creating");
        }

        @Override
        public void onProgressFinish(String videoPath) {
            path = videoPath;
        }
    }

    @Before
    public void threeColouredPhotos() throws Exception {
        MyApplication.imageList.clear();
        MyApplication.videoImages.clear();
        // Frames and the video come out at 64x64, smaller than the 80x80 photos.
        MyApplication.videoWidth = 64;
        MyApplication.videoHeight = 64;
        // The flag is static, so a true value left over from an earlier test would end render's
        // wait at once.
        ImageCreatorService.isFinished = false;
        File dir = new File(AppPaths.appDirectory, "photos");
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            Bitmap photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
            photo.eraseColor(COLOURS[i]);
            addToVideo(savePng(photo, new File(dir, "photo" + i + ".png")));
        }
    }

    /** Writes the picture as a PNG file and returns the file's path. */
    static String savePng(Bitmap picture, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the pixels read back match the
            // bitmap.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Appends the photo at that path to the video's photos. */
    static void addToVideo(String path) {
        ImageItem item = new ImageItem();
        item.imagePath = path;
        MyApplication.imageList.add(item);
    }

    static void render(String theme) throws Exception {
        // Cleared so that the list holds only this theme's frames when one test renders two
        // themes.
        MyApplication.videoImages.clear();
        // Started with flags 0 and start id 1; the theme name travels in the selected_theme extra.
        Robolectric.buildService(ImageCreatorService.class, new Intent().putExtra("selected_theme", theme)).create().startCommand(0, 1);
        SongEditorTest.waitFor(() -> ImageCreatorService.isFinished);
    }

    static int pixel(String frame, int x, int y) {
        return BitmapFactory.decodeFile(frame).getPixel(x, y);
    }

    @Test
    public void framesBlendNeighboursAndASecondThemeDiffers() throws Exception {
        render("Shine");
        // Three photos give 60 frames, 30 per transition, so index 15 is halfway from red to
        // green.
        assertEquals(60, MyApplication.videoImages.size());
        String half = MyApplication.videoImages.get(15);
        assertTrue(half.startsWith(AppPaths.getThemeFolder("Shine").getPath()));
        int blend = pixel(half, 32, 32);
        // At the halfway blend, 255 red and 255 green each drop to about 128, within 12.
        assertEquals(128, Color.red(blend), 12);
        assertEquals(128, Color.green(blend), 12);
        int lateBlend = pixel(MyApplication.videoImages.get(45), 32, 32);
        // Frame 45 is halfway through the second transition, green into blue, so red is near zero.
        assertTrue(Color.green(lateBlend) > 100 && Color.blue(lateBlend) > 100 && Color.red(lateBlend) < 30);

        render("Slide");
        String slid = MyApplication.videoImages.get(15);
        assertTrue(slid.startsWith(AppPaths.getThemeFolder("Slide").getPath()));
        // In Slide, frame 15 shows red on the left at x 10 and green on the right at x 54, not a
        // mix.
        assertTrue(Color.red(pixel(slid, 10, 32)) > 200);
        assertTrue(Color.green(pixel(slid, 54, 32)) > 200);
    }

    static Events export() throws Exception {
        final Events events = new Events();
        // Progress reaches the test through the app's callback, which is registered before the
        // service starts.
        MyApplication.instance.setCallback(events);
        ServiceController<create_VideoService> service = Robolectric.buildService(create_VideoService.class).create().startCommand(0, 1);
        // Export runs as a foreground service, and its notification's content intent must name
        // ProgressActivity.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(ProgressActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        return events;
    }

    static void themeSong() throws Exception {
        File song = new File(AppPaths.appDirectory, "shine.mp3");
        // The app's raw song is copied into the app folder, and REPLACE_EXISTING lets a later call
        // overwrite it.
        try (InputStream in = MyApplication.instance.getResources().openRawResource(R.raw.shine)) {
            Files.copy(in, song.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        MusicData music = new MusicData();
        music.path = song.getPath();
        MyApplication.instance.setMusicData(music);
        // Two seconds per image with 30 frames per transition makes the 60 frames last four
        // seconds.
        MyApplication.instance.imageDuration = 2f;
    }

    @Test
    public void exportWritesH264FramesAtTheVideoSizeWithTheSong() throws Exception {
        render("Shine");
        themeSong();
        final Events events = export();
        SongEditorTest.waitFor(() -> events.path != null);
        assertEquals("preparing", events.events.get(0));
        assertTrue(events.events.contains("creating"));
        File video = new File(events.path);
        assertEquals(AppPaths.appDirectory, video.getParentFile());
        // The video sits directly in the app folder, and no test1.mp4 may remain beside it.
        assertFalse(new File(AppPaths.appDirectory, "test1.mp4").exists());

        Movie movie = MovieCreator.build(video.getPath());
        Track picture = null, sound = null;
        for (Track track : movie.getTracks()) {
            // vide and soun are the MP4 handler types of the video and audio tracks.
            if (track.getHandler().equals("vide")) {
                picture = track;
            } else if (track.getHandler().equals("soun")) {
                sound = track;
            }
        }
        assertNotNull(sound);
        assertEquals(60, picture.getSamples().size());
        VisualSampleEntry entry = (VisualSampleEntry) picture.getSampleEntries().get(0);
        // avc1 is the H.264 sample entry, and its size must match the 64x64 set in setup.
        assertEquals("avc1", entry.getType());
        assertEquals(64, entry.getWidth());
        assertEquals(64, entry.getHeight());
        // 60 frames at two seconds per 30 last four seconds, and the song is cut to them.
        assertEquals(4.0, (double) sound.getDuration() / sound.getTrackMetaData().getTimescale(), 0.1);
    }

    @Test
    public void cancelledExportLeavesNoFileAndTheNextOneWorks() throws Exception {
        themeSong();
        final Events cancelled = export();
        // The static cancel flag is set while the export runs. After a pause and an idle, no path
        // may be reported and no .mp4 may be left.
        MyApplication.isVideoCancelled = true;
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, cancelled.path);
        File[] left = AppPaths.appDirectory.listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(0, left.length);

        // A fresh render and export after the cancel must still produce a non-empty file.
        render("Shine");
        final Events next = export();
        SongEditorTest.waitFor(() -> next.path != null);
        assertTrue(new File(next.path).length() > 0);
    }

    @Test
    public void progressScreenFollowsTheExportAndOpensThePlayer() throws Exception {
        render("Zoom");
        themeSong();
        // The progress screen is open before the service starts, so it follows the export from the
        // beginning.
        final ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        Robolectric.buildService(create_VideoService.class).create().startCommand(0, 1);
        // Once the show button is visible the loader must read 100. Clicking it opens the
        // saved-video player with the path under video_path.
        SongEditorTest.waitFor(() -> progress.showButton.getVisibility() == View.VISIBLE);
        assertEquals(100, progress.loader.progress);
        progress.showButton.performClick();
        Intent player = shadowOf(progress).getNextStartedActivity();
        assertEquals(PlayVideoFromMyCreationActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(progress.videoPath, player.getStringExtra("video_path"));
        assertTrue(new File(progress.videoPath).isFile());
    }
}
