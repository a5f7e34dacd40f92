/*
 * Builds a sticker from the clicked item's id and registers it in both the sticker container and
 * the activity's sticker list. It then moves edit mode from the old current sticker to the new
 * one.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import zalledex.diwali.photo.videomaker.Filter.FilterNewActivity;

import sticker.StickerView;

// Adds the clicked item as a new sticker on the canvas and makes it the one being edited
public class FilterItemClickListener implements AdapterView.OnItemClickListener {
    public final FilterNewActivity activity;

    public FilterItemClickListener(FilterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        StickerView stickerView = new StickerView(this.activity);
        // Maps the list position to its id through filterIds and keeps that id on the activity as
        // the selected value.
        FilterNewActivity.setSelectedIndex(this.activity, this.activity.filterIds.get(position));
        stickerView.setImageResource(FilterNewActivity.getSelectedIndex(this.activity));
        // The listener holds this sticker, so a later remove acts on it and not on whichever
        // sticker is current.
        stickerView.setOperationListener(new FilterStickerListener(this, stickerView));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity.stickerContainer.addView(stickerView, params);
        // Bring-to-front reorders this list and keeps it matching the drawing order.
        FilterNewActivity.getStickerViews(this.activity).add(stickerView);
        // Clearing the old sticker first leaves one sticker in edit mode; on the first click there
        // is none to clear.
        if (FilterNewActivity.getCurrentSticker(this.activity) != null) {
            FilterNewActivity.getCurrentSticker(this.activity).setInEdit(false);
        }
        FilterNewActivity.setCurrentSticker(this.activity, stickerView);
        stickerView.setInEdit(true);
    }
}
