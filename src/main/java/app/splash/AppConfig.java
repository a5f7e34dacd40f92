/*
 * Shared static state: display text, links, splash and exit bitmaps, scanned image paths, the
 * current selection, and the version code that the request classes append to their paths. The two
 * scan methods fill pngFiles and pngFilesSecond from one folder's direct children. Neither method
 * clears its list, so scanning the same folder twice adds every path again.
 */
package app.splash;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class AppConfig {

    public static String appName = "Diwali Photo Video Maker";

    public static String serviceUrl = "http://backend.example/service/storeGCM/app_developer";
    public static Bitmap splashBitmap;
    public static Bitmap exitBitmap;
    //All PlayStore URL

    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.photovideomaker";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String blogUrl = "https://blog.example/";
    public static ArrayList<String> videoFiles = new ArrayList();
    public static ArrayList<String> pngFiles = new ArrayList();
    public static ArrayList<String> pngFilesSecond = new ArrayList();
    public static int currentIndex;
    public static String currentFilePath, currentName, currentLabel;

    //----StoreApi---------------
    public static int versionCode = 1453;

    /**
     * Adds children larger than 1024 bytes whose path contains ".png". Subfolders are not
     * searched. When listFiles returns null, as it does for a path that isn't a readable
     * directory, only a message is printed.
     */
    public static void collectPngFiles(File dir) {
        File listFile[] = dir.listFiles();

        if (listFile != null) {

            // Counts down from the last index, so children listed as a, b, c are added as c, b, a.
            for (int i = listFile.length; --i >= 0; ) {
                String file = listFile[i].toString();
                File f = new File(file);

                Log.d((1.2) + "" + (f.length()), (1.2) + "" + (f.length()));
                if (f.length() <= (1024)) {
                    Log.i("Invalid Video", "Delete Video");
                } else {
                    // Matches ".png" anywhere in the path, so a file named "x.png.tmp" also
                    // passes.
                    if (f.toString().contains(".png")) {
                        pngFiles.add(file);
                    }
                }
                System.out.println(file);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    /**
     * Same scan as collectPngFiles, but it fills pngFilesSecond.
     */
    public static void collectPngFilesSecond(File dir) {
        File listFile[] = dir.listFiles();

        if (listFile != null) {

            for (int i = listFile.length; --i >= 0; ) {
                String file = listFile[i].toString();
                File f = new File(file);

                Log.d((1.2) + "" + (f.length()), (1.2) + "" + (f.length()));
                if (f.length() <= (1024)) {
                    Log.i("Invalid Video", "Delete Video");
                } else {
                    if (f.toString().contains(".png")) {
                        pngFilesSecond.add(file);
                    }
                }
                System.out.println(file);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }
}
