package ui;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayStickerImageActivity;

/**
 * Runs once, before the sticker screen's page strip is first drawn, when its width is known: sets
 * the strip's geometry, a horizontal layout, the scroll tracking and the first page.
 */
public class StickerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final bdayStickerImageActivity activity;

    public StickerPreDrawListener(bdayStickerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.stickerList.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.lastIndex = activity.stickerList.getMeasuredWidth();
        activity.pageWidth = activity.getResources().getDimension(R.dimen.item_width);
        // Half the room beside one page, the width of each spacer.
        activity.itemSize = (activity.lastIndex - activity.pageWidth) / 2;
        activity.scrollPosition = activity.itemSize;
        activity.pageOffset = 0;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        activity.stickerList.setLayoutManager(layoutManager);
        activity.stickerList.setNestedScrollingEnabled(false);
        activity.stickerList.addOnScrollListener(new StickerScrollListener(activity));
        activity.stickerAdapter.setSelectedPosition(1);
        return true;
    }
}
