package app.imageloader;

import android.content.Context;

/**
 * The app's image loader: loads a picture (a file path or a resource id) into an ImageView, with
 * Glide doing the decoding and caching.
 */
public class ImageLoader {
    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(Object model) {
        return new ImageRequest(context, model);
    }
}
