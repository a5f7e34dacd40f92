/*
 * Sticker action callback for the text-image activity; it holds the activity and overrides none of
 * the callback's methods.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayTextImageActivity;

import app.sticker.OverlayView;

// Sticker operation callback
public class TextImageListener implements OverlayView.StickerActionCallback {

    public final bdayTextImageActivity activity;

    public TextImageListener(bdayTextImageActivity activity) {
        this.activity = activity;
    }
}
