package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.FilterNewActivity;

import sticker.EditCallback;

public class FilterEditCallback implements EditCallback {
    public final FilterNewActivity activity;

    public FilterEditCallback(FilterNewActivity activity) {
        this.activity = activity;
    }

    public void clearEdit() {
        // Does nothing when no sticker is being edited, such as before the first one is added.
        if (FilterNewActivity.getCurrentEditView(this.activity) != null) {
            FilterNewActivity.getCurrentEditView(this.activity).setInEdit(false);
        }
    }
}
