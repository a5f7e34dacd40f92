/*
 * Lets the generic best-font search compare provider results by reading each FontInfo's weight and
 * italic flag directly; the kept impl reference is not used by either method.
 */
package app.typeface;

import androidx.core.provider.FontsContractCompat;

/**
 * Reads weight and slant of a font provider's result for TypefaceCompatBaseImpl.findBestFont.
 */
public class FontInfoStyleMatcher implements TypefaceCompatBaseImpl.StyleMatcher<FontsContractCompat.FontInfo> {
    public final TypefaceCompatBaseImpl impl;

    public FontInfoStyleMatcher(TypefaceCompatBaseImpl impl) {
        this.impl = impl;
    }

    @Override
    public int getWeight(FontsContractCompat.FontInfo font) {
        return font.getWeight();
    }

    @Override
    public boolean isItalic(FontsContractCompat.FontInfo font) {
        return font.isItalic();
    }
}
