package app.util;

/**
 * Small string-building helpers.
 */
public class StringBuilderHelper {

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
