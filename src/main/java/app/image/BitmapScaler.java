package app.image;

import android.graphics.Bitmap;

/**
 * Scales pictures to the video's size.
 */
public class BitmapScaler {
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
