/*
 * Binds each thumbnail address in the list to a row's image view through Glide, one row per
 * address. The list is kept rather than copied, so the caller's later changes show after a notify
 * call. The adapter sets no click handling itself: taps come from an ItemClickListener added to
 * the list, and Callback is only that listener's interface under this adapter's name.
 */
package app.theme.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.theme.ItemClickListener;
import zalledex.diwali.photo.videomaker.R;

/**
 * The preview's strip of frame thumbnails; a tap on one is heard through the list's
 * ItemClickListener.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<String> thumbnails;

    /** Hears a tap on a frame, with its position. */
    public interface Callback extends ItemClickListener.OnItemClickListener {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.frame_thumbnail);
        }
    }

    public FrameAdapter(Context context, ArrayList<String> thumbnails) {
        this.context = context;
        this.thumbnails = thumbnails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads into the recycled image view and replaces any earlier request for it, so a
        // quickly rebound row doesn't show an old frame.
        Glide.with(context).load(thumbnails.get(position)).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }
}
