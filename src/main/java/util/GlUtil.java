package util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.widget.ImageView;

/**
 * Static helpers shared by the video and drawing code.
 */
public class GlUtil {

    /**
     * Returns reference, or throws a NullPointerException with message when it is null.
     */
    public static Object checkNotNull(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void logError(String message, Throwable error) {
        Log.e("GlUtil", message, error);
    }

    /**
     * Takes any colour filter off the view, so it shows its picture as it is.
     */
    public static void resetView(ImageView view) {
        view.clearColorFilter();
    }

    /**
     * The default effect is none: the view shows its picture as it is.
     */
    public static void applyDefaultEffect(ImageView view) {
        view.clearColorFilter();
    }

    /**
     * A warm sepia tone: the picture in grey, then red kept, green and blue lowered.
     */
    public static void applyToneEffect(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrix tone = new ColorMatrix();
        tone.setScale(1f, 0.88f, 0.7f, 1f);
        matrix.postConcat(tone);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
