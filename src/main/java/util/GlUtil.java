package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.opengl.GLES20;
import android.util.Log;
import android.widget.ImageView;

/**
 * Static helpers shared by the video and drawing code.
 */
public class GlUtil {
    /** The context of the effect screen, for loading shaders and pictures. */
    public static Context context;

    /**
     * Decodes the picture at path, or null when it can't be read.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Binds the texture to the texture unit and points the sampler at that unit.
     */
    public static void bindTexture(int textureId, int textureUnit, int samplerHandle, int unitIndex) {
        GLES20.glActiveTexture(textureUnit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(samplerHandle, unitIndex);
    }

    /**
     * Logs any GL error left by the operation.
     */
    public static void checkGlError(String operation) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("GlUtil", operation + ": glError " + error);
        }
    }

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
