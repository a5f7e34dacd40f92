/*
 * Builds typefaces with the platform Font, FontFamily and CustomFallbackBuilder classes. It
 * replaces the base class's approach of choosing one closest font and copying it to a temp file.
 * Resource entries and provider results each become one FontFamily holding every font that loads,
 * and failures are skipped. A FontStyle built from the BOLD and ITALIC bits then lets the platform
 * choose the face. findBestFontInfo and createFromInputStream throw, because this class's
 * createFromFontInfo never calls them.
 */
package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

import androidx.core.provider.FontsContractCompat;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;

/**
 * Typeface Compatibility API implementation specialized for API >= 29.
 */
public class TypefaceCompatApi29Impl extends TypefaceCompatBaseImpl {
    /**
     * Puts every loadable entry into one family, each keeping its own weight, slant, TTC index and
     * variation settings. Returns null when no entry loads, including when the family is empty.
     */
    @Override
    public Typeface createFromFamily(Context context, FontFamilyFilesResourceEntry family, Resources resources, int style) {
        // Stays null until the first font loads, because FontFamily.Builder must be created with a
        // font. Later fonts are added to it.
        FontFamily.Builder mFamilyBuilder = null;
        for (FontFileResourceEntry entry : family.getEntries()) {
            try {
                // An entry whose resource can't be read throws IOException and is skipped, so the
                // family may hold fewer fonts than there are entries.
                Font font = new Font.Builder(resources, entry.getResourceId()).setWeight(entry.getWeight())
                        .setSlant(entry.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                        .setTtcIndex(entry.getTtcIndex())
                        .setFontVariationSettings(entry.getVariationSettings())
                        .build();

                if (mFamilyBuilder == null) {
                    mFamilyBuilder = new FontFamily.Builder(font);
                } else {
                    mFamilyBuilder.addFont(font);
                }
            } catch (IOException e) {
                // ignore.
            }
        }

        if (mFamilyBuilder == null) {
            return null;
        }

        // Use a font style instead of traditional italic or bold value
        FontStyle fontStyle = new FontStyle(
                (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);

        // Example: style BOLD|ITALIC gives weight 700 with italic slant, and style 0 gives 400
        // upright. CustomFallbackBuilder then picks the closest face in the family.
        return new Typeface.CustomFallbackBuilder(mFamilyBuilder.build())
                .setStyle(fontStyle)
                .build();
    }

    /**
     * Opens each result's URI read-only through the ContentResolver with the cancellation signal,
     * and builds the Font directly from the descriptor without a temp file. Unlike
     * createFromFamily, it applies no variation settings.
     */
    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
                                       FontsContractCompat.FontInfo[] fonts, int style) {
        FontFamily.Builder mFamilyBuilder = null;
        ContentResolver resolver = context.getContentResolver();

        for (int i = 0, mLen = fonts.length; i < mLen; ++i) {
            FontsContractCompat.FontInfo font = fonts[i];

            // Try-with-resources closes each descriptor once its font is built. A missing URI
            // throws FileNotFoundException, and a null descriptor is skipped the same way.
            try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(font.getUri(), "r", cancellationSignal)) {
                if (pfd != null) {
                    Font f = new Font.Builder(pfd)
                            .setWeight(font.getWeight())
                            .setSlant(font.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.getTtcIndex())
                            .build();

                    if (mFamilyBuilder == null) {
                        mFamilyBuilder = new FontFamily.Builder(f);
                    } else {
                        mFamilyBuilder.addFont(f);
                    }
                }
            } catch (IOException e) {
                // ignore.
            }
        }

        if (mFamilyBuilder == null) {
            return null;
        }

        // Use a font style instead of traditional italic or bold value
        FontStyle fontStyle = new FontStyle(
                (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);

        return new Typeface.CustomFallbackBuilder(mFamilyBuilder.build())
                .setStyle(fontStyle)
                .build();
    }

    /**
     * Throws on every call, because this class passes all fonts to the platform instead of
     * choosing one.
     */
    @Override
    public FontsContractCompat.FontInfo findBestFontInfo(FontsContractCompat.FontInfo[] mFonts, int style) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    /**
     * Loads the resource font directly and ignores path. A read failure returns null.
     */
    @Override
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        Font font;
        try {
            font = new Font.Builder(resources, id).build();
        } catch (IOException e) {
            return null;
        }

        // Use a font style instead of traditional italic or bold value
        FontStyle fontStyle = new FontStyle(
                (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);

        // The single font becomes a one-member family, and the style bits still set the FontStyle
        // requested from it.
        return new Typeface.CustomFallbackBuilder(new FontFamily.Builder(font).build())
                .setStyle(fontStyle).build();
    }

    /**
     * Throws on every call, because only the base class's createFromFontInfo needs a stream.
     */
    @Override
    public Typeface createFromInputStream(Context context, InputStream stream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
