/*
 * Click listener that ThumbnailAdapter creates for each row; a click starts FilterNewActivity from
 * the adapter's context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.Filter.FilterNewActivity;

public class FilterClickListener implements View.OnClickListener {
    public final int position;
    public final ThumbnailAdapter adapter;
    public FilterClickListener(ThumbnailAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, FilterNewActivity.class);
        // The row index is the zero-based adapter position captured when the row was bound.
        intent.putExtra("position", this.position);
        this.adapter.context.startActivity(intent);
    }
}
