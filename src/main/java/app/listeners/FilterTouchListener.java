package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import zalledex.diwali.photo.videomaker.Filter.FilterActivity;

public class FilterTouchListener implements View.OnTouchListener {
    public final FilterActivity activity;

    public FilterTouchListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ((FilterEditCallback) this.activity.listener).clearEdit();
        return false;
    }
}
