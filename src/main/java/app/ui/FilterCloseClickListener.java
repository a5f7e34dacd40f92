/*
 * Ends the filter screen on click without a result and without the save step that the done
 * listener runs.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayFilterImageActivity;

public class FilterCloseClickListener implements View.OnClickListener {

    public final bdayFilterImageActivity activity;

    public FilterCloseClickListener(bdayFilterImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
