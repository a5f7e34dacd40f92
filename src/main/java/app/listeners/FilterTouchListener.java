/*
 * Clears edit mode on the current sticker through the activity's listener on every touch of the
 * view it is set on, and returns false so the touch still reaches that view's other handling.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import zalledex.diwali.photo.videomaker.Filter.FilterNewActivity;

public class FilterTouchListener implements View.OnTouchListener {
    public final FilterNewActivity activity;

    public FilterTouchListener(FilterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.listener.clearEdit();
        return false;
    }
}
