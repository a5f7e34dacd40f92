/*
 * Works like the other sticker operation listeners but reaches the activity through the click
 * listener that created it. Remove drops its own sticker from the list and the container.
 * Bring-to-front moves the given sticker last, both in the list and on screen. Select moves edit
 * mode to the given sticker.
 */
package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.FilterNewActivity;

import sticker.StickerView;

public class FilterStickerListener implements StickerView.OperationListener {
    /**
     * Only the parent's activity field is used.
     */
    public final FilterItemClickListener parent;
    public final StickerView view;

    public FilterStickerListener(FilterItemClickListener parent, StickerView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onRemove() {
        FilterNewActivity.getStickerViews(this.parent.activity).remove(this.view);
        // Removing from both the list and the container keeps the list order matching the
        // container's children.
        this.parent.activity.stickerContainer.removeView(this.view);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int startPosition = FilterNewActivity.getStickerViews(this.parent.activity).indexOf(stickerView);
        // Already last means no move; otherwise [A,B,C] with B becomes [A,C,B].
        if (startPosition != FilterNewActivity.getStickerViews(this.parent.activity).size() - 1) {
            StickerView childAtOldPosition = (StickerView) FilterNewActivity.getStickerViews(this.parent.activity).remove(startPosition);
            FilterNewActivity.getStickerViews(this.parent.activity).add(FilterNewActivity.getStickerViews(this.parent.activity).size(), childAtOldPosition);
        }
        // The canvas draws its children in order, so the sticker goes last to be drawn on top.
        stickerView.bringToFront();
    }

    @Override
    public void onSelect(StickerView mCurrentEditTextView) {
        // The current sticker must be non-null here, because it is cleared before the switch.
        FilterNewActivity.getCurrentSticker(this.parent.activity).setInEdit(false);
        FilterNewActivity.setCurrentSticker(this.parent.activity, mCurrentEditTextView);
        FilterNewActivity.getCurrentSticker(this.parent.activity).setInEdit(true);
    }
}
