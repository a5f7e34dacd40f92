/*
 * Scroll listener for the thumbnail list that keeps viewOffset in step with horizontal scrolling
 * and, once scrolling stops, snaps the list to an item through snapToItem.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.activity.bdayTextImageActivity;

public class TextImageScrollListener extends RecyclerView.OnScrollListener {

    public final TextImageLayoutListener outerListener;

    public TextImageScrollListener(TextImageLayoutListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        synchronized (this) {

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Snapping waits for the idle state, so an ongoing drag or fling is not
                // interrupted.
                bdayTextImageActivity.snapToItem(outerListener.activity, recyclerView);
            }

        }
    }

    /**
     * Leftward scrolls give negative dx: 30 then -10 moves viewOffset from its reset value 0 to
     * 20.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //adding the horizontal drag value to the viewOffset
        outerListener.activity.viewOffset += dx;
    }
}
