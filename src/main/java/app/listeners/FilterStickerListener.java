package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.FilterNewActivity;

import sticker.StickerView;

/**
 * Same operations as FilterItemListener, reaching the activity through the click listener that
 * created the sticker.
 */
public class FilterStickerListener implements StickerView.OperationListener {
    public final FilterItemClickListener parent;
    public final StickerView view;

    public FilterStickerListener(FilterItemClickListener parent, StickerView view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onRemove() {
        FilterNewActivity.getEditViews(this.parent.activity).remove(this.view);
        this.parent.activity.canvasLayout.removeView(this.view);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int startPosition = FilterNewActivity.getEditViews(this.parent.activity).indexOf(stickerView);
        // Already last means no move; otherwise [A,B,C] with B becomes [A,C,B], in the list only.
        if (startPosition != FilterNewActivity.getEditViews(this.parent.activity).size() - 1) {
            StickerView childAtOldPosition = (StickerView) FilterNewActivity.getEditViews(this.parent.activity).remove(startPosition);
            FilterNewActivity.getEditViews(this.parent.activity).add(FilterNewActivity.getEditViews(this.parent.activity).size(), childAtOldPosition);
        }
    }

    @Override
    public void onSelect(StickerView mCurrentEditTextView) {
        // A current edit view must already be set, since it is dereferenced without a check.
        FilterNewActivity.getCurrentEditView(this.parent.activity).setInEdit(false);
        FilterNewActivity.setCurrentEditView(this.parent.activity, mCurrentEditTextView);
        FilterNewActivity.getCurrentEditView(this.parent.activity).setInEdit(true);
    }
}
