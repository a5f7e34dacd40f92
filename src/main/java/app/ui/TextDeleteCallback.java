/*
 * Delete callback for text overlays. It makes the overlay whose id matches
 * OverlayView.selectedViewId the active one, then removes the active overlay from the activity's
 * views list and frame container. If no id matches, whichever overlay was already active is
 * removed.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayTextImageActivity;

import app.sticker.OverlayView;

public class TextDeleteCallback implements OverlayView.StickerDeleteCallback {

    public final TextAddClickListener parent;

    public TextDeleteCallback(TextAddClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDelete() {
        Log.e("delete", String.valueOf(OverlayView.selectedViewId));
        // Every recorded id is checked; if more than one matches, the last match becomes active.
        for (int i = 0; i < bdayTextImageActivity.getSelectedIds(
                parent.activity).size(); i++) {
            final View view = bdayTextImageActivity.getFrameContainer(parent.activity).findViewById(
                    bdayTextImageActivity.getSelectedIds(parent.activity).get(i));
            // The id must match and the found view must be an OverlayView; an id no longer in the
            // container gives null and is skipped.
            if (bdayTextImageActivity.getSelectedIds(parent.activity).get(i) == OverlayView.selectedViewId) {
                if (view instanceof OverlayView) {
                    bdayTextImageActivity.setActiveOverlay(parent.activity, (OverlayView) view);
                }
            }
        }
        bdayTextImageActivity.getViews(parent.activity).remove(
                bdayTextImageActivity.getActiveOverlay(parent.activity));
        bdayTextImageActivity.getFrameContainer(parent.activity).removeView(
                bdayTextImageActivity.getActiveOverlay(parent.activity));
    }
}
