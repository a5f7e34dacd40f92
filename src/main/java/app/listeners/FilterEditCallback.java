/*
 * Ends edit mode on the activity's current sticker when asked, and does nothing when no sticker is
 * current.
 */
package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.FilterNewActivity;

import sticker.EditCallback;

public class FilterEditCallback implements EditCallback {
    public final FilterNewActivity activity;

    public FilterEditCallback(FilterNewActivity activity) {
        this.activity = activity;
    }

    public void clearEdit() {
        if (FilterNewActivity.getCurrentSticker(this.activity) != null) {
            FilterNewActivity.getCurrentSticker(this.activity).setInEdit(false);
        }
    }
}
