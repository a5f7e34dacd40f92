/*
 * Sticker touch callback for the text screen. Its onApply finishes the edit, raises the activity's
 * echo flag, selects the text view of the entry at the static selectedId and hides the controls.
 * Any exception, such as a missing entry, is swallowed.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

import sticker.StickerGestures;

public class TextEditApplyCallback implements StickerGestures.StickerTouchListener {
    public final bdayTextActivity activity;

    public TextEditApplyCallback(bdayTextActivity activity) {
        this.activity = activity;
    }

    public void onApply() {
        try {
            this.activity.inputHelper.onEditFinished();
            bdayTextActivity.echoFlag(this.activity, true);
            CharSequence charSequence = this.activity.stickerEntries.get(bdayTextActivity.selectedId).text;
            bdayTextActivity.setSelectedTextView(this.activity, this.activity.stickerEntries.get(bdayTextActivity.selectedId).textView);
            // Interaction is turned off and the index is moved whenever interaction was on or the
            // selection changed; for example, selectedId 3 with a stored index of 1 sets the index
            // to 3.
            if (bdayTextActivity.isAllowInteraction(this.activity) || bdayTextActivity.selectedId != bdayTextActivity.getSelectedIndex(this.activity)) {
                bdayTextActivity.setAllowInteraction(this.activity, false);
                bdayTextActivity.setSelectedIndex(this.activity, bdayTextActivity.selectedId);
            }
            bdayTextActivity.hideControlsFor(this.activity);
        } catch (Exception e) {
        }
    }
}
