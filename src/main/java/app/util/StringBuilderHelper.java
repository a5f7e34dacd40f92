package app.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * Small string-building and tinting helpers.
 */
public class StringBuilderHelper {

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends number and suffix, e.g. "image_" + 3 + ".jpg".
     */
    public static String buildName(StringBuilder start, int number, String suffix) {
        return start.append(number).append(suffix).toString();
    }

    /**
     * Appends dir, separator and name to start, e.g. "file://" + dir + "/" + name.
     */
    public static String buildPath(File dir, StringBuilder start, String separator, String name) {
        return start.append(dir).append(separator).append(name).toString();
    }

    public static void tintIcon(Context context, int colorRes, ImageView icon) {
        icon.setColorFilter(ContextCompat.getColor(context, colorRes));
    }

    public static void tintLabel(Context context, int colorRes, TextView label) {
        label.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
