package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.theme.adapters.FilterAdapter;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayFilterImageActivity;

/**
 * Applies the tapped swatch's filter to the shown photo and marks the photo to be saved.
 */
public class FilterSelectionListener implements AdapterView.OnItemClickListener {
    public final bdayFilterImageActivity activity;

    public FilterSelectionListener(bdayFilterImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The swatch already carries its position's filter, so the photo changes exactly as the
        // swatch shows; the first swatch has none and shows the photo as it is.
        ImageView swatch = view.findViewById(R.id.imageView_swatch);
        bdayFilterImageActivity.previewImage.setColorFilter(swatch.getColorFilter());
        FilterAdapter adapter = bdayFilterImageActivity.getFilterAdapter(activity);
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        bdayFilterImageActivity.setSaving(activity, true);
    }
}
