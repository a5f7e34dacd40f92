/*
 * Creates typefaces by choosing the one font closest to a requested style and loading it through a
 * temporary file with Typeface.createFromFile. createFromFamily scores resource entries, loads the
 * winner through createFromResourcesFontFile, and records the typeface's native handle in
 * typefaceCache, so findFamilyByTypeface can map a typeface back to its family. createFromFontInfo
 * makes the same choice through findBestFontInfo and findBestFont, then copies the provider stream
 * with createFromInputStream. Each step is a public method that a subclass can override.
 */
package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;

/**
 * Compat implementation for the Typeface class.
 */
public class TypefaceCompatBaseImpl {

    public TypefaceCompatBaseImpl() {

    }

    private static final String TAG = "TypefaceCompatBaseImpl";

    /**
     * Maps the native instance of a created typeface to the font family it came from.
     */
    public ConcurrentHashMap<Long, FontFamilyFilesResourceEntry> typefaceCache = new ConcurrentHashMap<>();

    /**
     * Loads only the lowest-scoring entry. Returns null for an empty family or when loading fails.
     * A successful result is cached by native handle.
     */
    public Typeface createFromFamily(Context context, FontFamilyFilesResourceEntry family, Resources resources, int style) {
        FontFileResourceEntry[] fonts = family.getEntries();

        // Only the BOLD and ITALIC bits of style are read. BOLD targets weight 700, and its
        // absence targets 400.
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;

        FontFileResourceEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontFileResourceEntry font : fonts) {
            // A weight difference counts twice, a slant mismatch adds one
            int score = Math.abs(font.getWeight() - targetWeight) * 2;
            // Example for style BOLD (700, upright): a weight 600 italic entry scores 100*2+1 =
            // 201, while a weight 700 italic entry scores 0+1 = 1. Any gap of 1 or more in weight
            // therefore outweighs a slant mismatch.
            score += font.isItalic() == targetItalic ? 0 : 1;

            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }

        // Reached only when family.getEntries() is empty.
        if (best == null) {
            return null;
        }

        // The entry's file name goes in as path, which the base createFromResourcesFontFile does
        // not use.
        Typeface typeface = createFromResourcesFontFile(context, resources, best.getResourceId(), best.getFileName(), style);
        long nativeInstance = getNativeInstance(typeface);
        // A handle of 0 comes from a null typeface or an unreadable field. Nothing is cached then,
        // and findFamilyByTypeface returns null for that typeface.
        if (nativeInstance != 0)
            typefaceCache.put(nativeInstance, family);
        return typeface;
    }

    /**
     * Loads the font that best matches the style from the given provider results.
     */
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
            FontsContractCompat.FontInfo[] fonts, int style) {
        // Returning here matters because findBestFontInfo returns null for an empty array, and
        // font.getUri() would then fail.
        if (fonts.length < 1) {
            return null;
        }

        FontsContractCompat.FontInfo font = findBestFontInfo(fonts, style);
        ContentResolver resolver = context.getContentResolver();
        InputStream is = null;
        try {
            is = resolver.openInputStream(font.getUri());
            // createFromInputStream copies the stream but does not close it, so the finally block
            // below does. An IOException on open, such as a missing URI, returns null.
            return createFromInputStream(context, is);
        } catch (IOException e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore.
                }
            }
        }
    }

    /**
     * Returns the font whose weight and slant are closest to the given style.
     */
    public static <T> T findBestFont(T[] font, int style, StyleMatcher<T> typefaceStyleMatchAdapter) {
        // Uses the same scoring as createFromFamily, through the matcher. Returns null for an
        // empty array.
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;

        T best = null;
        int bestScore = Integer.MAX_VALUE;

        for (T each : font) {
            // A weight difference counts twice, a slant mismatch adds one
            int score = Math.abs(typefaceStyleMatchAdapter.getWeight(each) - targetWeight) * 2;
            score += typefaceStyleMatchAdapter.isItalic(each) == targetItalic ? 0 : 1;

            // The strict comparison keeps the first of any tied fonts. For style 0, two weight 400
            // upright fonts both score 0, and the earlier one is returned.
            if (best == null || bestScore > score) {
                best = each;
                bestScore = score;
            }
        }

        return best;
    }

    /**
     * Returns the native instance of a typeface, or 0 when it can't be read.
     */
    public static long getNativeInstance(Typeface mTypeface) {
        if (mTypeface == null)
            return 0;

        try {
            // Reads the private native_instance field of Typeface by reflection. If the field is
            // missing or access is refused, the error is logged and the method falls through to
            // return 0.
            Field mNativeInstance = Typeface.class.getDeclaredField("native_instance");
            mNativeInstance.setAccessible(true);
            long instance = ((Number) mNativeInstance.get(mTypeface)).longValue();
            return instance;
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "Could not retrieve font from family.", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Could not retrieve font from family.", e);
        }

        return 0;
    }

    /**
     * Only typefaces created by this object's createFromFamily are found. Others, or ones whose
     * handle reads as 0, give null.
     */
    public FontFamilyFilesResourceEntry findFamilyByTypeface(Typeface typeface) {
        long nativeInstance = getNativeInstance(typeface);
        if (nativeInstance == 0) {
            return null;
        }

        return typefaceCache.get(nativeInstance);
    }

    public FontsContractCompat.FontInfo findBestFontInfo(FontsContractCompat.FontInfo[] fonts, int style) {
        // Runs findBestFont over provider results, using FontInfoStyleMatcher to read each
        // result's weight and slant.
        return findBestFont(fonts, style, new FontInfoStyleMatcher(this));
    }

    /**
     * Create a typeface from a given inputStream.
     */
    public Typeface createFromInputStream(Context context, InputStream is) {
        // Copies the stream into a temp file from TypefaceCompatUtil and loads it. Returns null
        // when there is no temp file, the copy fails, or createFromFile throws a RuntimeException.
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }

        try {
            if (TypefaceCompatUtil.copyToFile(file, is)) {
                return Typeface.createFromFile(file.getPath());
            }
        } catch (RuntimeException e) {
            // ignore.
        } finally {
            // Runs on every path, including after a successful load, so no temp file is left
            // behind.
            file.delete();
        }

        return null;
    }

    /**
     * Same temp-file route as createFromInputStream, but it copies resource id. The path and style
     * arguments are not used.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }

        try {
            if (TypefaceCompatUtil.copyToFile(tmpFile, resources, id)) {
                return Typeface.createFromFile(tmpFile.getPath());
            }
        } catch (RuntimeException e) {
            // ignore.
        } finally {
            tmpFile.delete();
        }

        return null;
    }

    /**
     * Reads weight and slant of a font for matching against a style.
     */
    interface StyleMatcher<T> {
        public int getWeight(T font);

        /**
         * Compared against the style's ITALIC bit. A mismatch adds 1 to the score.
         */
        public boolean isItalic(T font);
    }
}
