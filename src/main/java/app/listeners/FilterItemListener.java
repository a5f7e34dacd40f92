package app.listeners;

import zalledex.diwali.photo.videomaker.Filter.FilterActivity;

import sticker.StickerView;

public class FilterItemListener implements StickerView.OperationListener {
    public final FilterActivity activity;
    public final StickerView view;

    public FilterItemListener(FilterActivity activity, StickerView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onRemove() {
        // Removes from both the list and the canvas so the two stay in step.
        FilterActivity.getEditViews(this.activity).remove(this.view);
        this.activity.canvasLayout.removeView(this.view);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int startPosition = FilterActivity.getEditViews(this.activity).indexOf(stickerView);
        // Moves the sticker to the end of the list, e.g. [A,B,C] with A gives [B,C,A]; the canvas
        // child order is left as is.
        if (startPosition != FilterActivity.getEditViews(this.activity).size() - 1) {
            StickerView childAtOldPosition = (StickerView) FilterActivity.getEditViews(this.activity).remove(startPosition);
            FilterActivity.getEditViews(this.activity).add(FilterActivity.getEditViews(this.activity).size(), childAtOldPosition);
        }
    }

    @Override
    public void onSelect(StickerView mCurrentEditTextView) {
        // Expects a current edit view to exist; it leaves edit mode before the new one takes over.
        FilterActivity.getCurrentEditView(this.activity).setInEdit(false);
        FilterActivity.setCurrentEditView(this.activity, mCurrentEditTextView);
        FilterActivity.getCurrentEditView(this.activity).setInEdit(true);
    }
}
