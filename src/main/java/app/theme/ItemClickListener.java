/*
 * Watches touches before the list's rows get them. A GestureDetector fed each event says whether
 * that event completes a single tap, and when a finger lifts over a row, the row and its adapter
 * position go to the listener. It never claims the events, so the list still scrolls and rows
 * still get their own clicks.
 */
package app.theme;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a row of a list with the row's position.
 */
public class ItemClickListener implements RecyclerView.OnItemTouchListener {
    public final OnItemClickListener listener;
    public final GestureDetector gestureDetector;

    public ItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new TapListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
        View row = list.findChildViewUnder(event.getX(), event.getY());
        if (row != null && gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION, which is -1, for a row
            // being removed; the listener gets it as is.
            listener.onItemClick(row, list.getChildAdapterPosition(row));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView list, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    /** Recognises a tap, as against a scroll or a fling. */
    public static class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
