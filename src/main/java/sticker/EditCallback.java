package sticker;

/**
 * Ends sticker editing on a screen, e.g. when the user taps the photo under the stickers.
 */
public interface EditCallback {
    void clearEdit();
}
