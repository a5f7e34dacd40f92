package app.theme;

/**
 * The transition themes a video can be made with.
 */
public enum ThemeType {
    Shine
}
