package sticker;

/**
 * The touch contract of the text stickers.
 */
public class StickerGestures {

    /**
     * Told when the user puts a finger on a text sticker, before the sticker shows its controls.
     */
    public interface StickerTouchListener {
        void onApply();
    }
}
