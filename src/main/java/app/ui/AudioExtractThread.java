/*
 * Background thread that copies the selected theme's raw music resource into temp.mp3 in the app
 * temp directory, loads that file into a MediaPlayer, and registers a MusicData holding its path
 * with the application. A DurationReadyListener fills in the duration on that same MusicData. An
 * AudioPreparedRunnable is then posted to the UI thread to continue the preview setup.
 */
package app.ui;

import android.media.MediaPlayer;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;
import zalledex.diwali.photo.videomaker.helper.MyApplication;
import app.util.AppPaths;
import app.model.MusicData;
import app.theme.ThemeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AudioExtractThread extends Thread {
    public final bdayVideoPreviewActivity activity;

    public AudioExtractThread(bdayVideoPreviewActivity bdayVideoPreviewActivity) {
        this.activity = bdayVideoPreviewActivity;
    }

    @Override
    public void run() {

        ThemeType themeType = MyApplication.selectedTheme;
        try {
            // Copy the theme's raw music into a temporary mp3 file
            AppPaths.tempDir.mkdirs();
            File file = new File(AppPaths.tempDir, "temp.mp3");
            if (file.exists()) {
                AppPaths.deleteFile(file);
            }
            InputStream openRawResource = this.activity.getResources().openRawResource(themeType.getMusicResId());
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks; a read of 0 or -1 ends the copy and leads into player setup.
            while (true) {
                int read = openRawResource.read(buffer);
                if (read > 0) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    openRawResource.close();
                    fileOutputStream.close();
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(file.getAbsolutePath());
                    mediaPlayer.setAudioStreamType(3);
                    mediaPlayer.prepare();
                    MusicData trackInfo = new MusicData();
                    trackInfo.path = file.getAbsolutePath();
                    mediaPlayer.setOnPreparedListener(new DurationReadyListener(this, trackInfo));
                    bdayVideoPreviewActivity.getApp(this.activity).setMusicData(trackInfo);
                    break;
                }
            }
        } catch (Exception exception) {
        }
        // This line is reached after success or after any caught exception, so the UI step runs
        // even when no music was set.
        this.activity.runOnUiThread(new AudioPreparedRunnable(this));
    }
}
