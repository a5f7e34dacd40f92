package sticker;

/**
 * A text sticker of the text editor: its view id, its view and its text.
 */
public class StickerEntry {
    public final int id;
    public final StickerTextView textView;
    public final CharSequence text;

    public StickerEntry(int id, StickerTextView textView, String text) {
        this.id = id;
        this.textView = textView;
        this.text = text;
    }
}
