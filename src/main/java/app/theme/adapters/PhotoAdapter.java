/*
 * Shows the photos of the folder the application has selected as thumbnails, each with a count
 * badge. The adapter keeps no list of its own: getItemCount and onBindViewHolder both ask
 * MyApplication for that folder's images on every call, so the folder and its list should stay the
 * same between layout and binding. A tap is handled by ThumbnailClickListener, which adds the
 * photo to the selection, rebinds the row and passes the photo on to clickCallback.
 */
package app.theme.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import listener.ClickCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import app.model.ImageItem;

public class PhotoAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public RequestManager imageLoader;
    /**
     * Optional: ThumbnailClickListener calls it after adding a photo, and only when it is not
     * null.
     */
    public ClickCallback<Object> clickCallback;
    public MyApplication app = MyApplication.instance;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView countLabel;
        public View container;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView_thumbnail);
            countLabel = itemView.findViewById(R.id.textView_count);
            container = itemView.findViewById(R.id.container);
        }
    }

    public PhotoAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = Glide.with(context);
        String selectionMode = MyApplication.selectionMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.row_thumbnail, parent, false);
        ViewHolder vh = new ViewHolder(view);

        return vh;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;

        // The item is looked up by position in the selected folder's list, the same list
        // getItemCount measures.
        final ImageItem item = (ImageItem) app.getImagesByFolder(app.getSelectedFolder()).get(position);
        holder.countLabel.setSelected(true);

        // A count of zero shows no text. Any other count shows as two zero-padded digits, so 3
        // appears as 03 and 12 as 12.
        if (item.imageCount == 0) {
            holder.countLabel.setText("");
        } else {
            holder.countLabel.setText(String.format("%02d", item.imageCount));
        }

        imageLoader.load(item.imagePath).into(holder.thumbnail);

        // The badge gets a translucent black background (alpha 0x50, about 31%) only when the
        // count is non-zero, and a transparent one otherwise.
        holder.countLabel.setBackgroundColor(item.imageCount == 0 ? 0 : 0x50000000);

        // The listener captures this holder and position, and each rebind replaces it with the
        // current values.
        holder.container.setOnClickListener(new ThumbnailClickListener(this, holder, item, position));
    }

    @Override
    public int getItemCount() {
        return app.getImagesByFolder(app.getSelectedFolder()).size();
    }
}
