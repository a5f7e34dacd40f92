/*
 * Item callback that updates the count text from the application's selected images. It refreshes
 * the selection adapter, where ImageSelectionCallback refreshes the gallery adapter instead.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayImageSelectionActivity;

import listener.ClickCallback;

public class ImageSelectionRefreshCallback implements ClickCallback<Object> {
    public final bdayImageSelectionActivity activity;

    public ImageSelectionRefreshCallback(bdayImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object obj) {
        // The count is read fresh on every call, so it is right after both additions and removals.
        bdayImageSelectionActivity.getCountText(this.activity).setText(String.valueOf(bdayImageSelectionActivity.getApp(this.activity).getSelectedImages().size()));
        bdayImageSelectionActivity.getSelectionAdapter(this.activity).notifyDataSetChanged();
    }
}
