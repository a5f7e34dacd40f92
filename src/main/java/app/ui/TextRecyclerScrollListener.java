/*
 * Scroll listener for the text activity's page list: it adds each horizontal scroll step to
 * scrollStartOffset and, once the list comes to rest, lets snapRecyclerToNearest align it.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

public class TextRecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final TextPreDrawListener outerListener;

    public TextRecyclerScrollListener(TextPreDrawListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        synchronized (this) {
            // Only the idle state triggers the snap, so it never fights an ongoing drag or fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                bdayTextActivity.snapRecyclerToNearest(outerListener.activity, recyclerView);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        outerListener.activity.scrollStartOffset += dx;
    }
}
