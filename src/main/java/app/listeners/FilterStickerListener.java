package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.FilterActivity;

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
        FilterActivity.getEditViews(this.parent.activity).remove(this.view);
        this.parent.activity.canvasLayout.removeView(this.view);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int startPosition = FilterActivity.getEditViews(this.parent.activity).indexOf(stickerView);
        // Already last means no move; otherwise [A,B,C] with B becomes [A,C,B], in the list only.
        if (startPosition != FilterActivity.getEditViews(this.parent.activity).size() - 1) {
            StickerView childAtOldPosition = (StickerView) FilterActivity.getEditViews(this.parent.activity).remove(startPosition);
            FilterActivity.getEditViews(this.parent.activity).add(FilterActivity.getEditViews(this.parent.activity).size(), childAtOldPosition);
        }
    }

    @Override
    public void onSelect(StickerView mCurrentEditTextView) {
        // A current edit view must already be set, since it is dereferenced without a check.
        FilterActivity.getCurrentEditView(this.parent.activity).setInEdit(false);
        FilterActivity.setCurrentEditView(this.parent.activity, mCurrentEditTextView);
        FilterActivity.getCurrentEditView(this.parent.activity).setInEdit(true);
    }
}
