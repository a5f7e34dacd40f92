/*
 * Runs off the UI thread to copy the selected theme's raw music resource into temp.mp3 in
 * AppPaths.tempDir. It then prepares a MediaPlayer on that file and registers a MusicData holding
 * the file path with the application. DurationPreparedListener is attached to the player
 * afterwards and writes the duration into the same MusicData when it fires. Whether the copy
 * succeeds or fails, the run ends by posting ShowErrorRunnable to the activity's UI thread.
 */
package app.ui;

import android.media.MediaPlayer;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import app.theme.ThemeType;
import app.model.MusicData;

import app.util.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

// Copies the selected theme's music into a temporary mp3 file and hands it to the app.
public class AudioCopyThread extends Thread {
    /**
     * Supplies the resources for the raw music and the UI thread that the final callback is posted
     * to.
     */
    public final bdayVideoPreviewActivity activity;

    public AudioCopyThread(bdayVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The theme is read once at the start, so a theme change during the copy does not affect
        // this run.
        ThemeType themeType = MyApplication.selectedTheme;
        try {
            InputStream inputStream;
            AppPaths.tempDir.mkdirs();
            File file = new File(AppPaths.tempDir, "temp.mp3");
            if (file.exists()) {
                AppPaths.deleteFile(file);
            }
            inputStream = this.activity.getResources().openRawResource(themeType.getMusicResId());
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks and stops when read returns -1 at end of stream; a return of 0
            // also ends the loop.
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            inputStream.close();
            fileOutputStream.close();
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setAudioStreamType(3);
            // prepare() blocks until the file is ready; if it throws, the MusicData is never
            // registered.
            mediaPlayer.prepare();
            MusicData resultCallback = new MusicData();
            resultCallback.path = file.getAbsolutePath();
            mediaPlayer.setOnPreparedListener(new DurationPreparedListener(this, resultCallback));
            // Only the path is set at this point; the duration arrives later through the listener,
            // if it runs.
            bdayVideoPreviewActivity.getApp(this.activity).setMusicData(resultCallback);
        } catch (Exception e) {
            // Failures are only logged, and execution falls through to posting the UI callback.
            e.printStackTrace();
        }
        // Success or failure, ShowErrorRunnable prepares the player again on the UI thread, so
        // the theme music replaces the deleted song.
        this.activity.runOnUiThread(new ShowErrorRunnable(this));
    }
}
