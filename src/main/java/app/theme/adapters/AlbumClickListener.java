/*
 * On a click, stores the album as the selected folder in the adapter's app object, then refreshes
 * the album list, which moves its mark, and the gallery adapter fetched from the picker activity.
 */
package app.theme.adapters;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayImageSelectionActivity;

/**
 * Opens one album in the picker's photo grid.
 */
public class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final String folder;

    public AlbumClickListener(AlbumAdapter adapter, String folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.app.setSelectedFolder(this.folder);
        this.adapter.notifyDataSetChanged();
        bdayImageSelectionActivity.getGalleryAdapter(this.adapter.activity).notifyDataSetChanged();
    }
}
