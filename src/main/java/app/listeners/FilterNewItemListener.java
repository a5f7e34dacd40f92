package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.FilterNewActivity;

import sticker.StickerView;

/**
 * Keeps getStickerViews and stickerContainer in step for one sticker.
 */
public class FilterNewItemListener implements StickerView.OperationListener {
    public final FilterNewActivity activity;
    public final StickerView view;

    public FilterNewItemListener(FilterNewActivity activity, StickerView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onRemove() {
        FilterNewActivity.getStickerViews(this.activity).remove(this.view);
        this.activity.stickerContainer.removeView(this.view);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int startPosition = FilterNewActivity.getStickerViews(this.activity).indexOf(stickerView);
        // Moves it last in the list: [A,B,C] with A becomes [B,C,A]; add at size() appends.
        if (startPosition != FilterNewActivity.getStickerViews(this.activity).size() - 1) {
            StickerView childAtOldPosition = (StickerView) FilterNewActivity.getStickerViews(this.activity).remove(startPosition);
            FilterNewActivity.getStickerViews(this.activity).add(FilterNewActivity.getStickerViews(this.activity).size(), childAtOldPosition);
        }
        // The canvas draws its children in order, so the sticker goes last to be drawn on top.
        stickerView.bringToFront();
    }

    @Override
    public void onSelect(StickerView mCurrentEditTextView) {
        // A current sticker must exist here, as it is used without a null check.
        FilterNewActivity.getCurrentSticker(this.activity).setInEdit(false);
        FilterNewActivity.setCurrentSticker(this.activity, mCurrentEditTextView);
        FilterNewActivity.getCurrentSticker(this.activity).setInEdit(true);
    }
}
