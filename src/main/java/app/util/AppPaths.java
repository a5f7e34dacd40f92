package app.util;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app works in.
 */
public class AppPaths {
    /** The app's folder on external storage: saved videos, and the temp folders of the editors. */
    public static final File appDirectory = new File(Environment.getExternalStorageDirectory(), "Diwali Video Maker");
    /** The downloaded frames, which the preview offers over the video. */
    public static final File themeDir = new File(appDirectory, ".Frames");
    /** A thumbnail for each downloaded frame, under the frame's name. */
    public static final File thumbDir = new File(appDirectory, ".FrameThumbs");

    /**
     * A time in milliseconds as minutes and seconds, e.g. 65000 as "01:05".
     */
    public static String formatDuration(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
