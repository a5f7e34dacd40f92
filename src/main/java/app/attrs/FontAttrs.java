/*
 * Holds int constants, one field per named attribute, for other code to refer to by name.
 */
package app.attrs;

public final class FontAttrs {
    /**
     * alpha gets its value in the static block, so it is not a compile-time constant and callers
     * read it at run time; the other fields are inlined into the classes that use them, so
     * changing one means recompiling those classes.
     */
    public static final int alpha;
    public static final int font = 2130968879;
    public static final int fontProviderAuthority = 2130968881;
    public static final int fontProviderCerts = 2130968882;
    public static final int fontProviderFetchStrategy = 2130968883;
    public static final int fontProviderFetchTimeout = 2130968884;
    public static final int fontProviderPackage = 2130968885;
    public static final int fontProviderQuery = 2130968886;
    public static final int fontStyle = 2130968887;
    public static final int fontVariationSettings = 2130968888;
    public static final int fontWeight = 2130968889;
    public static final int ttcIndex = 2130969248;

    static {
        alpha = 2130968618;
    }
}
