/*
 * onCreate wires the views to listener objects from app.ui, starts SongTimeUpdater on the handler,
 * and opens the current song or lists the device's songs. openSong starts one thread that reads
 * the song into soundFile and another that prepares the player. onSoundFileLoaded then resets the
 * selection to the whole song. startPos, endPos, maxPos and offset are waveform pixels, which
 * WaveformView converts to seconds, milliseconds or frames. updateDisplay is the shared refresh
 * after any change: it follows playback, clamps the markers and places them over the waveform. The
 * static getters and setters give the helper classes direct access to these fields. Save passes
 * the cut to AudioSaveThread, and onFileSaved stores the result.
 */
package zalledex.diwali.photo.videomaker.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.audio.AudioConverter;
import app.model.MusicData;
import app.ui.ExitDialogClickListener;
import app.ui.ResetSelectionClickListener;
import app.ui.RevealViewRunnable;
import app.ui.AudioSaveThread;
import app.ui.SeekBackwardClickListener;
import app.ui.SeekForwardClickListener;
import app.ui.SetEndMarkerClickListener;
import app.ui.SetStartMarkerClickListener;
import app.ui.ShowViewRunnable;
import app.ui.SongCancelListener;
import app.ui.SongCompletionListener;
import app.ui.SongEditRunnable;
import app.ui.SongLoadThread;
import app.ui.SongPickListener;
import app.ui.SongPlayerThread;
import app.ui.SongProgressCallback;
import app.ui.SongTimeUpdater;
import app.ui.TimeTextWatcher;
import app.ui.ToggleTimeClickListener;
import app.util.AppPaths;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.bdayViews.MarkerView;
import zalledex.diwali.photo.videomaker.bdayViews.WaveformView;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * The song editor. The user picks one of the device's songs (or, once a song is chosen, starts
 * with it), sees its waveform, moves the start and end markers by dragging, typing seconds or
 * marking the play position, plays the selection and saves it: the cut song becomes the video's
 * music and the editor returns OK.
 */
public class bdaySongEditActivity1 extends AppCompatActivity implements View.OnClickListener,
        MarkerView.MarkerListener, WaveformView.WaveformListener {
    /**
     * Null until a song has loaded; saveSelection does nothing while it is null.
     */
    public AudioConverter soundFile;
    public File file;
    public String title;
    public ProgressDialog progressDialog;
    /**
     * Runs on the main looper: the timer and the marker runnables post here so they touch views on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ListView songList;
    public View editorPanel;
    public WaveformView waveformView;
    public MarkerView startMarker, endMarker;
    /**
     * These track whether each marker is currently shown, so that updateDisplay changes its alpha
     * only when its visibility changes.
     */
    public boolean startVisible = true, endVisible = true;
    public EditText startText, endText;
    public TextView infoText, zoomInButton, zoomOutButton;
    /**
     * All are waveform pixels. offset is the pixel at the view's left edge, and offsetGoal is the
     * target that updateDisplay copies into offset.
     */
    public int startPos, endPos, maxPos, offset, offsetGoal;
    public int lastDisplayedStartPos = -1, lastDisplayedEndPos = -1;
    public boolean playing, seekAccurate, keepLoading;
    public MediaPlayer player;
    /**
     * updateDisplay adds playStartOffset to the player's position; onPlay resets it to 0.
     */
    public int playStartMsec, playEndMsec, playStartOffset;
    public long lastProgressTime;
    public final Runnable timerRunnable = new SongTimeUpdater(this);
    /**
     * The drag values are measured against the finger position and the positions captured at touch
     * start.
     */
    public float touchStart;
    public int touchInitialOffset, touchInitialStartPos, touchInitialEndPos;
    public long waveformTouchStartMsec;
    public final ArrayList<String> songTitles = new ArrayList<>();
    public final ArrayList<String> songPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_edit);
        songList = findViewById(R.id.song_list);
        editorPanel = findViewById(R.id.song_editor);
        waveformView = findViewById(R.id.waveform);
        waveformView.setListener(this);
        startMarker = findViewById(R.id.start_marker);
        startMarker.setListener(this);
        endMarker = findViewById(R.id.end_marker);
        endMarker.setListener(this);
        startText = findViewById(R.id.start_text);
        startText.addTextChangedListener(new TimeTextWatcher(this));
        endText = findViewById(R.id.end_text);
        endText.addTextChangedListener(new TimeTextWatcher(this));
        infoText = findViewById(R.id.song_info);
        zoomInButton = findViewById(R.id.zoom_in);
        zoomInButton.setOnClickListener(new ResetSelectionClickListener(this));
        zoomOutButton = findViewById(R.id.zoom_out);
        zoomOutButton.setOnClickListener(this);
        findViewById(R.id.play).setOnClickListener(new ToggleTimeClickListener(this));
        findViewById(R.id.rewind).setOnClickListener(new SeekBackwardClickListener(this));
        findViewById(R.id.ffwd).setOnClickListener(new SeekForwardClickListener(this));
        // SetEndMarkerClickListener moves the start marker, SetStartMarkerClickListener the end one.
        findViewById(R.id.mark_start).setOnClickListener(new SetEndMarkerClickListener(this));
        findViewById(R.id.mark_end).setOnClickListener(new SetStartMarkerClickListener(this));
        findViewById(R.id.song_back).setOnClickListener(this);
        findViewById(R.id.song_save).setOnClickListener(this);
        findViewById(R.id.choose_song).setOnClickListener(this);
        // The first tick comes 100 ms after creation; onDestroy removes the runnable.
        handler.postDelayed(timerRunnable, 100);

        MusicData current = MyApplication.instance.getMusicData();
        // Reopening the editor with music already chosen starts on that song instead of the list.
        if (MyApplication.musicSelected && current != null) {
            openSong(new File(current.path), current.name);
        } else {
            showSongList();
        }
    }

    /**
     * Lists the device's songs; a tap opens one.
     */
    public void showSongList() {
        songTitles.clear();
        songPaths.clear();
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        // A null cursor is allowed: try-with-resources skips closing a null resource, and the loop
        // ends at once. Rows come sorted by title.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                // Titles and paths are parallel lists, so a row's index picks the same song in
                // both.
                songTitles.add(cursor.getString(0));
                songPaths.add(cursor.getString(1));
            }
        }
        songList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, songTitles));
        songList.setOnItemClickListener(new SongPickListener(this));
        songList.setVisibility(View.VISIBLE);
        editorPanel.setVisibility(View.GONE);
    }

    /**
     * Reads the song and prepares its player on worker threads, behind a progress dialog.
     */
    public void openSong(File song, String name) {
        // The old song is paused and its player released before the fields switch to the new file.
        handlePause(this);
        if (player != null) {
            player.release();
            player = null;
        }
        file = song;
        title = name;
        // Cleared so that Save stays inactive until the new song has loaded.
        soundFile = null;
        songList.setVisibility(View.GONE);
        editorPanel.setVisibility(View.VISIBLE);
        infoText.setText(name);
        keepLoading = true;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new SongCancelListener(this));
        progressDialog.show();
        // Both threads run at once: one reads the samples with progress reports, the other
        // prepares playback.
        new SongLoadThread(this, new SongProgressCallback(this)).start();
        new SongPlayerThread(this).start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.song_back) {
            finish();
        } else if (id == R.id.choose_song) {
            handlePause(this);
            showSongList();
        } else if (id == R.id.zoom_out) {
            waveformView.zoomOut();
            // Zooming changes the pixel scale, so the positions are read back from the waveform
            // instead of being kept.
            startPos = waveformView.getStart();
            endPos = waveformView.getEnd();
            maxPos = waveformView.maxPos();
            offset = offsetGoal = waveformView.getOffset();
            enableZoomButtons(this);
            updateDisplay(this);
        } else if (id == R.id.song_save) {
            saveSelection();
        }
    }

    /**
     * Writes the selection next to the app's files, in the song's own format.
     */
    public void saveSelection() {
        if (soundFile == null) {
            return;
        }
        handlePause(this);
        // Pixels become seconds, and then frames for the saver. The duration is rounded to
        // milliseconds: 2.5 s to 10.25 s gives 7.75 * 1000 + 0.5 = 7750.5, which becomes 7750.
        double startSeconds = waveformView.pixelsToSeconds(startPos);
        double endSeconds = waveformView.pixelsToSeconds(endPos);
        String name = file.getName();
        File folder = new File(AppPaths.appDirectory, ".Songs");
        folder.mkdirs();
        // The cut keeps the source's extension, so song.mp3 becomes song_<millis>.mp3 in the
        // hidden .Songs folder.
        String path = new File(folder, "song_" + System.currentTimeMillis() + name.substring(name.lastIndexOf('.'))).getPath();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.saving);
        // Saving cannot be cancelled from the dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new AudioSaveThread(this, path, waveformView.secondsToFrames(startSeconds), waveformView.secondsToFrames(endSeconds),
                (int) ((endSeconds - startSeconds) * 1000 + 0.5), title).start();
    }

    @Override
    public void onDestroy() {
        // Stops the timer and frees the player so neither outlives the activity.
        handler.removeCallbacks(timerRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    public static void onSoundFileLoaded(bdaySongEditActivity1 a) {
        a.waveformView.setSoundFile(a.soundFile);
        a.maxPos = a.waveformView.maxPos();
        // A new song starts with the whole track selected and scrolled to its beginning.
        a.startPos = 0;
        a.endPos = a.maxPos;
        a.offset = a.offsetGoal = 0;
        // The info line shows the title and the song length in seconds with two decimals.
        a.infoText.setText(a.title + "  " + formatTime(a, a.maxPos) + " s");
        enableZoomButtons(a);
        updateDisplay(a);
    }

    /**
     * Clamps to 0..maxPos: with maxPos 500, -20 becomes 0 and 620 becomes 500.
     */
    public int trap(int pos) {
        return Math.max(0, Math.min(pos, maxPos));
    }

    /**
     * Follows the player, keeps the markers within the song and in their places over the waveform.
     */
    public static void updateDisplay(bdaySongEditActivity1 a) {
        // Nothing is positioned until a song's waveform exists.
        if (!a.waveformView.isInitialized()) {
            return;
        }
        if (a.playing) {
            // The player's milliseconds become a playback pixel, and playback pauses once it
            // reaches playEndMsec.
            int now = a.player.getCurrentPosition() + a.playStartOffset;
            a.waveformView.setPlayback(a.waveformView.millisecsToPixels(now));
            if (now >= a.playEndMsec) {
                handlePause(a);
            }
        }
        // The offset jumps straight to its goal.
        a.offset = a.offsetGoal;
        a.startPos = a.trap(a.startPos);
        // The end is kept at or after the start: start 300 with end 200 gives end 300.
        a.endPos = Math.max(a.startPos, a.trap(a.endPos));
        a.waveformView.setParameters(a.startPos, a.endPos, a.offset);
        int width = a.waveformView.getWidth();
        // A marker counts as visible within [offset, offset + width]; with offset 100 and width
        // 400 that is pixels 100 to 500.
        boolean startShown = a.startPos >= a.offset && a.startPos <= a.offset + width;
        boolean endShown = a.endPos >= a.offset && a.endPos <= a.offset + width;
        // Showing is posted to the handler, while hiding sets alpha 0 at once.
        if (startShown && !a.startVisible) {
            a.handler.post(new ShowViewRunnable(a));
        } else if (!startShown && a.startVisible) {
            a.startVisible = false;
            a.startMarker.setAlpha(0);
        }
        if (endShown && !a.endVisible) {
            a.handler.post(new RevealViewRunnable(a));
        } else if (!endShown && a.endVisible) {
            a.endVisible = false;
            a.endMarker.setAlpha(0);
        }
        // This centres each marker on its pixel relative to the visible left edge. startPos 250,
        // offset 100 and a marker 40 wide give 130.
        a.startMarker.setTranslationX(a.startPos - a.offset - a.startMarker.getWidth() / 2f);
        a.endMarker.setTranslationX(a.endPos - a.offset - a.endMarker.getWidth() / 2f);
    }

    /**
     * Plays from startPosition to the end of the selection (to its start from before it, to the
     * song's end from after it); while playing, pauses instead.
     */
    public static void onPlay(bdaySongEditActivity1 a, int startPosition) {
        // The same call toggles playback: while playing it only pauses.
        if (a.playing) {
            handlePause(a);
            return;
        }
        // Before the player is prepared or the waveform is ready, a play request is ignored.
        if (a.player == null || !a.waveformView.isInitialized()) {
            return;
        }
        WaveformView wf = a.waveformView;
        a.playStartMsec = wf.pixelsToMillisecs(startPosition);
        // With a selection of 200 to 400, starting at 100 stops at 200, starting at 450 plays to
        // the song's end, and starting at 300 stops at 400.
        if (startPosition < a.startPos) {
            a.playEndMsec = wf.pixelsToMillisecs(a.startPos);
        } else if (startPosition > a.endPos) {
            a.playEndMsec = wf.pixelsToMillisecs(a.maxPos);
        } else {
            a.playEndMsec = wf.pixelsToMillisecs(a.endPos);
        }
        a.playStartOffset = 0;
        a.player.setOnCompletionListener(new SongCompletionListener(a));
        // Seeking comes before start so playback begins at the chosen point.
        a.player.seekTo(a.playStartMsec);
        a.player.start();
        a.playing = true;
        updateDisplay(a);
    }

    public static void handlePause(bdaySongEditActivity1 a) {
        if (a.player != null && a.player.isPlaying()) {
            a.player.pause();
        }
        a.waveformView.setPlayback(-1);
        // With playing false, updateDisplay and waveformDraw stop following the player.
        a.playing = false;
    }

    public static void enableZoomButtons(bdaySongEditActivity1 a) {
        a.zoomInButton.setEnabled(a.waveformView.canZoomIn());
        a.zoomOutButton.setEnabled(a.waveformView.canZoomOut());
    }

    /** Seconds with two decimals, e.g. "2.50". */
    public static String formatTime(bdaySongEditActivity1 a, int pixels) {
        if (!a.waveformView.isInitialized()) {
            return "";
        }
        // Locale.US keeps a dot as the decimal separator whatever the device language.
        return String.format(Locale.US, "%.2f", a.waveformView.pixelsToSeconds(pixels));
    }

    /**
     * An error the editor cannot go on from: the dialog's button closes the editor, and with an
     * exception the result is CANCELED.
     */
    public static void showErrorDialog(bdaySongEditActivity1 a, CharSequence name, CharSequence message, Exception e) {
        if (e != null) {
            Log.e("SongEdit", name + ": " + message, e);
            // Only an error that carries an exception sets CANCELED; without one the result is
            // left as it was.
            a.setResult(RESULT_CANCELED);
        }
        // The dialog cannot be dismissed; its OK button goes to ExitDialogClickListener.
        new AlertDialog.Builder(a).setTitle(R.string.song_error).setMessage(message)
                .setPositiveButton(android.R.string.ok, new ExitDialogClickListener(a)).setCancelable(false).show();
    }

    /**
     * The saved cut becomes the video's music; the editor returns OK.
     */
    public static void onFileSaved(bdaySongEditActivity1 a, CharSequence title, String path, File outFile, int duration) {
        MusicData music = new MusicData();
        music.name = String.valueOf(title);
        music.path = path;
        // The duration is the cut's length in milliseconds from saveSelection.
        music.duration = duration;
        MyApplication.instance.setMusicData(music);
        a.setResult(RESULT_OK);
        a.finish();
    }

    @Override
    public void markerFocus(MarkerView marker) {
        int middle = waveformView.getWidth() / 2;
        // Scrolls so the marker sits mid-view, not before pixel 0. With width 400, a start at 150
        // gives 0 and a start at 700 gives 500.
        offsetGoal = Math.max(0, (marker == startMarker ? startPos : endPos) - middle);
        // The scroll is applied 100 ms later by SongEditRunnable.
        handler.postDelayed(new SongEditRunnable(this), 100);
    }

    @Override
    public void markerTouchStart(MarkerView marker, float x) {
        touchStart = x;
        touchInitialStartPos = startPos;
        touchInitialEndPos = endPos;
    }

    @Override
    public void markerTouchMove(MarkerView marker, float x) {
        // Movement is measured from the touch start: a marker at 120 dragged 30 pixels right goes
        // to 150.
        int moved = (int) (x - touchStart);
        if (marker == startMarker) {
            startPos = trap(touchInitialStartPos + moved);
        } else {
            // The end may pass below the start here; updateDisplay then raises it back to the
            // start.
            endPos = trap(touchInitialEndPos + moved);
        }
        updateDisplay(this);
    }

    @Override
    public void markerTouchEnd(MarkerView marker) {
        markerFocus(marker);
    }

    @Override
    public void waveformTouchStart(float x) {
        touchStart = x;
        touchInitialOffset = offset;
        waveformTouchStartMsec = System.currentTimeMillis();
    }

    @Override
    public void waveformTouchMove(float x) {
        // Dragging left scrolls forward: a touch from x 300 to 250 adds 50 to the offset, bounded
        // to 0..maxPos.
        offset = offsetGoal = trap(touchInitialOffset + (int) (touchStart - x));
        updateDisplay(this);
    }

    /** A tap, rather than a drag, plays from the tapped point. */
    @Override
    public void waveformTouchEnd() {
        // A touch under 300 ms that did not scroll counts as a tap. It plays from the tapped pixel
        // in song terms: x 80 with offset 100 plays from 180.
        if (System.currentTimeMillis() - waveformTouchStartMsec < 300 && offset == touchInitialOffset) {
            onPlay(this, (int) touchStart + offset);
        }
    }

    @Override
    public void waveformDraw() {
        // While playing, every redraw also moves the playback position on.
        if (playing) {
            updateDisplay(this);
        }
    }

    /**
     * These accessors read and write fields directly and do not call updateDisplay; callers
     * refresh the view themselves.
     */
    public static AudioConverter getSoundFile(bdaySongEditActivity1 a) {
        return a.soundFile;
    }

    public static void setSoundFile(bdaySongEditActivity1 a, AudioConverter soundFile) {
        a.soundFile = soundFile;
    }

    public static ProgressDialog getProgressDialog(bdaySongEditActivity1 a) {
        return a.progressDialog;
    }

    public static Handler getHandler(bdaySongEditActivity1 a) {
        return a.handler;
    }

    public static WaveformView getWaveformView(bdaySongEditActivity1 a) {
        return a.waveformView;
    }

    public static int getStartPos(bdaySongEditActivity1 a) {
        return a.startPos;
    }

    public static void setStartPos(bdaySongEditActivity1 a, int pos) {
        a.startPos = pos;
    }

    public static int getEndPos(bdaySongEditActivity1 a) {
        return a.endPos;
    }

    public static void setEndPos(bdaySongEditActivity1 a, int pos) {
        a.endPos = pos;
    }

    public static void setMaxPos(bdaySongEditActivity1 a, int pos) {
        a.maxPos = pos;
    }

    public static int getOffset(bdaySongEditActivity1 a) {
        return a.offset;
    }

    public static void setOffset(bdaySongEditActivity1 a, int offset) {
        a.offset = offset;
    }

    public static void setOffsetGoal(bdaySongEditActivity1 a, int offsetGoal) {
        a.offsetGoal = offsetGoal;
    }

    public static MarkerView getStartMarker(bdaySongEditActivity1 a) {
        return a.startMarker;
    }

    public static MarkerView getEndMarker(bdaySongEditActivity1 a) {
        return a.endMarker;
    }

    public static void setFirstMarkerVisible(bdaySongEditActivity1 a, boolean visible) {
        a.startVisible = visible;
    }

    public static void setSecondMarkerVisible(bdaySongEditActivity1 a, boolean visible) {
        a.endVisible = visible;
    }

    public static boolean isPlaying(bdaySongEditActivity1 a) {
        return a.playing;
    }

    public static MediaPlayer getPlayer(bdaySongEditActivity1 a) {
        return a.player;
    }

    public static void setPlayer(bdaySongEditActivity1 a, MediaPlayer player) {
        a.player = player;
    }

    public static int getPlayStartMsec(bdaySongEditActivity1 a) {
        return a.playStartMsec;
    }

    public static int getPlayEndMsec(bdaySongEditActivity1 a) {
        return a.playEndMsec;
    }

    public static int getPlayStartOffset(bdaySongEditActivity1 a) {
        return a.playStartOffset;
    }

    public static void setKeepLoading(bdaySongEditActivity1 a, boolean keepLoading) {
        a.keepLoading = keepLoading;
    }

    public static boolean isKeepLoading(bdaySongEditActivity1 a) {
        return a.keepLoading;
    }

    public static long getLastProgressTime(bdaySongEditActivity1 a) {
        return a.lastProgressTime;
    }

    public static void setLastProgressTime(bdaySongEditActivity1 a, long time) {
        a.lastProgressTime = time;
    }

    public static File getFile(bdaySongEditActivity1 a) {
        return a.file;
    }

    public static void setSeekAccurate(bdaySongEditActivity1 a, boolean seekAccurate) {
        a.seekAccurate = seekAccurate;
    }

    public static EditText getStartText(bdaySongEditActivity1 a) {
        return a.startText;
    }

    public static EditText getEndText(bdaySongEditActivity1 a) {
        return a.endText;
    }

    public static int getLastDisplayedStartPos(bdaySongEditActivity1 a) {
        return a.lastDisplayedStartPos;
    }

    public static void setLastDisplayedStartPos(bdaySongEditActivity1 a, int pos) {
        a.lastDisplayedStartPos = pos;
    }

    public static int getLastDisplayedEndPos(bdaySongEditActivity1 a) {
        return a.lastDisplayedEndPos;
    }

    public static void setLastDisplayedEndPos(bdaySongEditActivity1 a, int pos) {
        a.lastDisplayedEndPos = pos;
    }

    public static Runnable getTimerRunnable(bdaySongEditActivity1 a) {
        return a.timerRunnable;
    }
}
