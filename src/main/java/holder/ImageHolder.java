package holder;

import android.graphics.Bitmap;

/**
 * Hands a picture between the photo editor and its effect screen: the photo's file on the way
 * in, the picture with its effect on the way back.
 */
public class ImageHolder {
    private static final ImageHolder INSTANCE = new ImageHolder();
    public String imagePath;
    public Bitmap resultBitmap;

    public static ImageHolder getInstance() {
        return INSTANCE;
    }
}
