/*
 * Shows the application's selected photos as thumbnails, reading the list from MyApplication on
 * every count and bind rather than keeping a copy. Each bound row gets a RemoveClickListener
 * carrying this adapter, the row's item and its position at bind time, so changes to the shared
 * list show only after the adapter is notified.
 */
package app.theme.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.ImageItem;
import listener.ClickCallback;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayImageSelectionActivity;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * The picker's strip of picked photos, in video order; a tap on one takes it out.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.ViewHolder> {
    public final bdayImageSelectionActivity activity;
    /**
     * Read once when the adapter is built; the list it hands out is read afresh on each call.
     */
    public MyApplication app = MyApplication.instance;
    public ClickCallback<Object> clickCallback;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView_selected);
        }
    }

    public SelectedImageAdapter(bdayImageSelectionActivity activity) {
        this.activity = activity;
    }

    /** The video needs at least 3 photos. */
    public boolean hasTooFewImages() {
        // Counts the shared selection live, so two picked photos give true and three give false.
        return app.getSelectedImages().size() < 3;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_selected_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageItem item = app.getSelectedImages().get(position);
        Glide.with(activity).load(item.imagePath).centerCrop().into(holder.thumbnail);
        // A new listener is set on each bind, replacing any left from the row's earlier use.
        holder.itemView.setOnClickListener(new RemoveClickListener(this, item, position));
    }

    @Override
    public int getItemCount() {
        return app.getSelectedImages().size();
    }
}
