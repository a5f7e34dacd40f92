package ui;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.activity.bdayStickerImageActivity;

/**
 * Tracks how far the sticker screen's page strip has scrolled, and snaps it to a page when it
 * stops.
 */
public class StickerScrollListener extends RecyclerView.OnScrollListener {
    public final bdayStickerImageActivity activity;

    public StickerScrollListener(bdayStickerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            bdayStickerImageActivity.snapToPage(activity, recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.pageOffset += dx;
    }
}
