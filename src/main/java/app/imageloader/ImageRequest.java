package app.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

import app.signature.ObjectKey;

/**
 * One load of a picture into a view. A file is keyed by its modification time too, so a photo
 * that an editor rewrote under the same name is loaded again rather than taken from the cache.
 */
public class ImageRequest {
    public final Context context;
    public final Object model;
    public int placeholderId;
    public boolean centerCrop;

    public ImageRequest(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public ImageRequest centerCrop() {
        centerCrop = true;
        return this;
    }

    public void into(ImageView view) {
        RequestBuilder<?> request = Glide.with(context).load(model);
        if (model instanceof String) {
            request = request.signature(new ObjectKey("image/*", new File((String) model).lastModified(), 0));
        }
        if (centerCrop) {
            request = request.centerCrop();
        }
        if (placeholderId != 0) {
            request = request.placeholder(placeholderId);
        }
        request.into(view);
    }
}
