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
}
