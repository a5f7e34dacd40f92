package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.FilterActivity;

import sticker.EditCallback;

public class FilterEditCallback implements EditCallback {
    public final FilterActivity activity;

    public FilterEditCallback(FilterActivity activity) {
        this.activity = activity;
    }

    public void clearEdit() {
        // Does nothing when no sticker is being edited, such as before the first one is added.
        if (FilterActivity.getCurrentEditView(this.activity) != null) {
            FilterActivity.getCurrentEditView(this.activity).setInEdit(false);
        }
    }
}
