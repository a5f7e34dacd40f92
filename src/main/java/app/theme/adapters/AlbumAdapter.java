/*
 * Lists the albums in the shared MyApplication's folders map, one row per key in the map's key
 * order. Each row shows the album name and how many photos getImagesByFolder returns for it, is
 * marked selected when it names the selected folder, and gets an AlbumClickListener for that
 * album. The map is read afresh on each bind, so the rows follow it after a notifyDataSetChanged.
 */
package app.theme.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayImageSelectionActivity;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * The picker's list of gallery albums, each with its photo count; the chosen one is marked.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    public final bdayImageSelectionActivity activity;
    public MyApplication app = MyApplication.instance;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.album_name);
        }
    }

    public AlbumAdapter(bdayImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Copies the keys to a list on each bind; a position matches the same key only while the
        // map's order and size stay unchanged.
        String folder = new ArrayList<>(app.folders.keySet()).get(position);
        holder.name.setText(folder + " (" + app.getImagesByFolder(folder).size() + ")");
        holder.name.setSelected(folder.equals(app.getSelectedFolder()));
        holder.itemView.setOnClickListener(new AlbumClickListener(this, folder));
    }

    @Override
    public int getItemCount() {
        return app.folders.size();
    }
}
