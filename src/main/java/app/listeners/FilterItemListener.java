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
        // Removes from both the list and the canvas so the two stay in step.
        FilterNewActivity.getEditViews(this.activity).remove(this.view);
        this.activity.canvasLayout.removeView(this.view);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int startPosition = FilterNewActivity.getEditViews(this.activity).indexOf(stickerView);
        // Moves the sticker to the end of the list, e.g. [A,B,C] with A gives [B,C,A]; the canvas
        // child order is left as is.
        if (startPosition != FilterNewActivity.getEditViews(this.activity).size() - 1) {
            StickerView childAtOldPosition = (StickerView) FilterNewActivity.getEditViews(this.activity).remove(startPosition);
            FilterNewActivity.getEditViews(this.activity).add(FilterNewActivity.getEditViews(this.activity).size(), childAtOldPosition);
        }
    }

    @Override
    public void onSelect(StickerView mCurrentEditTextView) {
        // Expects a current edit view to exist; it leaves edit mode before the new one takes over.
        FilterNewActivity.getCurrentEditView(this.activity).setInEdit(false);
        FilterNewActivity.setCurrentEditView(this.activity, mCurrentEditTextView);
        FilterNewActivity.getCurrentEditView(this.activity).setInEdit(true);
    }
}
