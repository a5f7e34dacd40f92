/*
 * Tests the song cutter against three songs the run registers. Setup writes a tone MP3 from the
 * test resources, 100 zero bytes with an unknown extension, and a WAV whose samples count up. It
 * lists them through MediaRows under the media authority and tells the media player shadow their
 * lengths, or an IOException for the unknown file. openSong builds the editor and clicks a row,
 * openReady waits until the editor is usable, and cutTwoToSix types 2 and 6 and saves. waitFor
 * polls a condition while advancing the main looper and is used by the other test classes too.
 */
package zalledex.diwali.photo.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jcodec.codecs.wav.WavHeader;
import org.jcodec.common.AudioFormat;
import org.mp4parser.muxer.Sample;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.util.AppPaths;
import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * The song editor as the preview starts it, with the device's songs registered by the run: a 10 s
 * MP3 tone, a file of an unknown kind and a 10 s WAV ramp.
 */
@RunWith(RobolectricTestRunner.class)
public class SongEditorTest {
    /**
     * Static so the static helpers and the tests share the files that setup writes.
     */
    static File tone;
    static File unknown;
    static File ramp;

    /** The device's media store: it answers every query with the rows that the test put in. */
    public static class MediaRows extends ContentProvider {
        /**
         * Static so setup can fill it before Robolectric creates the provider.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the caller's projection, so each row holds its values in
            // that order, title then path. With a projection of any other length than two, addRow
            // would throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void deviceSongs() throws Exception {
        // Music sits beside the app folder, in the same parent folder.
        File music = new File(AppPaths.appDirectory.getParentFile(), "Music");
        music.mkdirs();
        tone = new File(music, "tone.mp3");
        try (InputStream in = getClass().getResourceAsStream("/tone.mp3")) {
            Files.copy(in, tone.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        unknown = new File(music, "noise.xyz");
        Files.write(unknown.toPath(), new byte[100]);
        // 8 kHz mono, each sample holding its own index.
        ramp = new File(music, "ramp.wav");
        // 80000 16-bit samples take 160000 bytes, which at 8000 samples per second is 10 s. The
        // short cast makes values past 32767 wrap to negative.
        ByteBuffer samples = ByteBuffer.allocate(160000).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 80000; i++) {
            samples.putShort((short) i);
        }
        // flip sets the limit to the 160000 bytes written and the position back to 0, so write
        // sends all of them.
        samples.flip();
        try (FileChannel out = new FileOutputStream(ramp).getChannel()) {
            // The header goes out first and the samples follow it directly.
            WavHeader.createWavHeader(AudioFormat.MONO_S16_LE(8000), 80000).write(out);
            out.write(samples);
        }
        // The song list: title and file of each song.
        MediaRows.rows.clear();
        MediaRows.rows.add(new Object[]{"Tone", tone.getPath()});
        MediaRows.rows.add(new Object[]{"Unknown", unknown.getPath()});
        MediaRows.rows.add(new Object[]{"Ramp", ramp.getPath()});
        // Registers MediaRows under the media authority, which the editor's song query reaches.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        // The tone reports 10150 ms and the ramp 10000 ms; loading the unknown file fails with an
        // IOException.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone.getPath()), new ShadowMediaPlayer.MediaInfo(10150, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ramp.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(unknown.getPath()), new IOException("unsupported"));
        // The flag is static, so it is reset before each test.
        MyApplication.musicSelected = false;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds of 50 ms looper time plus 10 ms of real sleep, which is about 10 s of
        // looper time. The final assert fails if the condition is still false.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    static bdaySongEditActivity1 openSong(int row) throws Exception {
        bdaySongEditActivity1 editor = Robolectric.buildActivity(bdaySongEditActivity1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 must be the tone, which shows the adapter was filled from MediaRows in insert
        // order.
        assertEquals("Tone", editor.songList.getAdapter().getItem(0));
        // The row number serves as both the position and the id of the click.
        editor.songList.performItemClick(editor.songList.getChildAt(row), row, row);
        return editor;
    }

    static bdaySongEditActivity1 openTone() throws Exception {
        return openReady(0);
    }

    static bdaySongEditActivity1 openReady(int row) throws Exception {
        final bdaySongEditActivity1 editor = openSong(row);
        // Ready means the waveform is built, the player exists and the start field shows a time.
        waitFor(() -> editor.waveformView.isInitialized() && editor.player != null && editor.startText.getText().length() > 0);
        return editor;
    }

    /** Marks 2.00-6.00 s by typing and saves the cut as the video's music. */
    static void cutTwoToSix(final bdaySongEditActivity1 editor) throws Exception {
        editor.startText.requestFocus();
        editor.startText.setText("2");
        editor.endText.requestFocus();
        editor.endText.setText("6");
        // The typed seconds move the markers; converted back from pixels, they must fall within
        // 0.05 s.
        assertEquals(2.0, editor.waveformView.pixelsToSeconds(editor.startPos), 0.05);
        assertEquals(6.0, editor.waveformView.pixelsToSeconds(editor.endPos), 0.05);
        editor.findViewById(R.id.song_save).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void cutFromTwoToSixSecondsBecomesTheVideoMusic() throws Exception {
        final bdaySongEditActivity1 editor = openTone();
        // maxPos converts back to about 10.1 s, the tone's length.
        assertEquals(10.1, editor.waveformView.pixelsToSeconds(editor.maxPos), 0.2);
        assertEquals("0.00", editor.startText.getText().toString());
        // Before any cut, the selection spans the whole song.
        assertEquals(editor.maxPos, editor.endPos);

        cutTwoToSix(editor);
        assertEquals("Tone", MyApplication.instance.getMusicData().name);
        File saved = new File(MyApplication.instance.getMusicData().path);
        assertTrue(saved.getName().endsWith(".mp3"));
        // MPEG 2.5 frames hold 576 samples each.
        float millis = 0;
        try (FileInputStream in = new FileInputStream(saved)) {
            Bitstream stream = new Bitstream(in);
            for (Header header = stream.readFrame(); header != null; header = stream.readFrame()) {
                // Each frame adds 576 samples divided by its rate. For example, 576 at 8000 Hz is
                // 72 ms, so a 4 s cut is about 55 frames.
                millis += 576 * 1000f / header.frequency();
                stream.closeFrame();
            }
        }
        assertEquals(4000, millis, 150);
        assertEquals(4000, MyApplication.instance.getMusicData().duration, 150);
    }

    @Test
    public void playSeekMarkAndZoomMoveTheSelection() throws Exception {
        final bdaySongEditActivity1 editor = openTone();
        editor.findViewById(R.id.play).performClick();
        assertTrue(editor.playing);
        ShadowMediaPlayer player = Shadow.extract(editor.player);
        // Fast-forward moves playback to 5 s, and marking the start puts the start marker there.
        editor.findViewById(R.id.ffwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, editor.player.getCurrentPosition(), 50);
        editor.findViewById(R.id.mark_start).performClick();
        assertEquals(5.0, editor.waveformView.pixelsToSeconds(editor.startPos), 0.1);
        editor.findViewById(R.id.mark_end).performClick();
        // Marking the end at the same spot leaves an empty selection, and playback must stop.
        assertEquals(editor.startPos, editor.endPos);
        assertTrue(!editor.playing);

        int pixels = editor.startPos;
        editor.findViewById(R.id.zoom_in).performClick();
        // Zooming in doubles the scale, so the same time sits at twice the pixel offset, within 2.
        assertEquals(2 * pixels, editor.startPos, 2);
        assertTrue(editor.zoomOutButton.isEnabled());
        assertNotNull(player);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wavCutIsTheExportedSoundRepeatedToTheVideoLength() throws Exception {
        // Row 2 is the WAV ramp, and the whole saved 2-6 s cut is read for comparison.
        cutTwoToSix(openReady(2));
        byte[] cut = Files.readAllBytes(new File(MyApplication.instance.getMusicData().path).toPath());
        // The render test's setup is reused to load the three coloured photos.
        new RenderAndExportTest().threeColouredPhotos();
        RenderAndExportTest.render("Shine");
        // Two gaps of three seconds: the 4 s cut plays once and then in part.
        MyApplication.instance.imageDuration = 3f;
        // The export uses the imageDuration set just above, so the sound track must last about 6
        // s.
        final RenderAndExportTest.Events events = RenderAndExportTest.export();
        waitFor(() -> events.path != null);

        Track sound = null;
        for (Track track : MovieCreator.build(events.path).getTracks()) {
            sound = track.getHandler().equals("soun") ? track : sound;
        }
        assertEquals(6.0, (double) sound.getDuration() / sound.getTrackMetaData().getTimescale(), 0.2);
        int at = 0;
        for (Sample sample : sound.getSamples()) {
            ByteBuffer bytes = sample.asByteBuffer();
            while (bytes.hasRemaining()) {
                // The sound bytes must repeat the cut's data after its first 44 bytes, wrapping
                // around through the modulo. For example, with 64000 data bytes, byte 64000 is
                // compared with cut[44] again.
                assertEquals("byte " + at, cut[44 + at % (cut.length - 44)], bytes.get());
                at++;
            }
        }
        // Reading more bytes than the whole cut file holds shows that the cut was repeated.
        assertTrue(at > cut.length);
    }

    static String dialogMessages() {
        String messages = "";
        for (android.app.Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // Each message ends in a pipe so a search can match the end of a message; a dialog
            // without a message view adds nothing.
            messages += message == null ? "" : message.getText() + "|";
        }
        return messages;
    }

    @Test
    public void fileOfUnknownKindShowsTheExtensionError() throws Exception {
        openSong(1);
        // The unknown file's error message must end in a space followed by its extension, xyz.
        waitFor(() -> dialogMessages().contains(" xyz|"));
    }
}
