/*
 * Carries out a sticker's remove, bring-to-front and select requests against the activity's
 * sticker list, container and current sticker. Remove acts on the sticker given at construction,
 * while the other two act on their argument.
 */
package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.FilterNewActivity;

import sticker.StickerView;

public class FilterItemListener implements StickerView.OperationListener {
    public final FilterNewActivity activity;
    public final StickerView view;

    public FilterItemListener(FilterNewActivity activity, StickerView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onRemove() {
        // Both the list and the container drop the sticker, which keeps the two in step.
        FilterNewActivity.getStickerViews(this.activity).remove(this.view);
        this.activity.stickerContainer.removeView(this.view);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int startPosition = FilterNewActivity.getStickerViews(this.activity).indexOf(stickerView);
        // Example: [A,B,C] with A becomes [B,C,A], since remove(int) returns the element and
        // adding at size() appends it; a sticker that is already last stays put.
        if (startPosition != FilterNewActivity.getStickerViews(this.activity).size() - 1) {
            StickerView childAtOldPosition = (StickerView) FilterNewActivity.getStickerViews(this.activity).remove(startPosition);
            FilterNewActivity.getStickerViews(this.activity).add(FilterNewActivity.getStickerViews(this.activity).size(), childAtOldPosition);
        }
        // The canvas draws its children in order, so the sticker goes last to be drawn on top.
        stickerView.bringToFront();
    }

    @Override
    public void onSelect(StickerView mCurrentEditTextView) {
        // A current sticker must exist here, because it is cleared before the new one is set and
        // put in edit mode.
        FilterNewActivity.getCurrentSticker(this.activity).setInEdit(false);
        FilterNewActivity.setCurrentSticker(this.activity, mCurrentEditTextView);
        FilterNewActivity.getCurrentSticker(this.activity).setInEdit(true);
    }
}
