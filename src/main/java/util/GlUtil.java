package util;

import android.util.Log;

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
}
