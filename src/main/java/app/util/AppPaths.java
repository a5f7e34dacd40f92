package app.util;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app works in.
 */
public class AppPaths {
    /** The app's folder on external storage: saved videos, and the temp folders of the editors. */
    public static File appDirectory;
    /** The downloaded frames, which the preview offers over the video. */
    public static File themeDir;
    /** A thumbnail for each downloaded frame, under the frame's name. */
    public static File thumbDir;
    /** The chosen frame, at the video's size, drawn over every frame of the video. */
    public static File frameFile;
    /** Scratch files, such as the theme's song copied out of the app. */
    public static File tempDir;
    /** The frames offered in the preview's strip, and their thumbnails under the same names. */
    public static File pngFolder, pngFolderSecond;

    static {
        locate();
    }

    /**
     * Places the folders on the device's external storage; the application calls it when it starts.
     */
    public static void locate() {
        appDirectory = new File(Environment.getExternalStorageDirectory(), "Diwali Video Maker");
        themeDir = pngFolder = new File(appDirectory, ".Frame");
        thumbDir = pngFolderSecond = new File(appDirectory, ".Framethumb");
        frameFile = new File(appDirectory, ".Overlay/frame.png");
        tempDir = new File(appDirectory, ".Temp");
    }

    /**
     * The folder of the frames rendered for a theme.
     */
    public static File getThemeFolder(String themeName) {
        return new File(appDirectory, ".Theme/" + themeName);
    }

    /**
     * Removes the rendered frames of every theme; the render service makes them again.
     */
    public static void clear() {
        deleteFolder(new File(appDirectory, ".Theme"));
    }

    public static void deleteFile(File file) {
        file.delete();
    }

    /**
     * Deletes a folder with all that it holds.
     */
    public static void deleteFolder(File folder) {
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        folder.delete();
    }

    /**
     * Makes way for a new file: its folder exists and no old file stands in it.
     */
    public static void prepareFile(File file) {
        file.getParentFile().mkdirs();
        file.delete();
    }

    /**
     * A time in milliseconds as minutes and seconds, e.g. 65000 as "01:05".
     */
    public static String formatDuration(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
