package model;

import android.view.View;

/**
 * A sticker placed on one page (photo index) of an editor, and whether that page still has to be
 * saved with it.
 */
public class StickerItem {
    public View view;
    public int page;
    public boolean pendingSave;
    public boolean editable;

    public StickerItem(View view, int page, boolean pendingSave, boolean editable) {
        this.view = view;
        this.page = page;
        this.pendingSave = pendingSave;
        this.editable = editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
