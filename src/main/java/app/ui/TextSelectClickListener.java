/*
 * Click handler for a text sticker view. The clicked view's id becomes the static selectedId, and
 * the stickerEntries entry under that id supplies the text view to select.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

public class TextSelectClickListener implements View.OnClickListener {
    public final bdayTextActivity activity;

    public TextSelectClickListener(bdayTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view id is also the lookup into stickerEntries, so each sticker view's id must match
        // its entry.
        bdayTextActivity.selectedId = view.getId();
        CharSequence charSequence = this.activity.stickerEntries.get(view.getId()).text;
        bdayTextActivity.setSelectedTextView(this.activity, this.activity.stickerEntries.get(bdayTextActivity.selectedId).textView);
    }
}
