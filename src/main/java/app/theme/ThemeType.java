package app.theme;

import zalledex.diwali.photo.videomaker.R;

/**
 * The transition themes a video can be made with, each with its tile picture and its song.
 */
public enum ThemeType {
    /** Each photo fades into the next. */
    Shine(R.raw.shine, R.drawable.theme_shine),
    /** The next photo slides in from the right. */
    Slide(R.raw.slide, R.drawable.theme_slide),
    /** Each photo grows and fades away over the next. */
    Zoom(R.raw.zoom, R.drawable.theme_zoom);

    public final int musicResId;
    public final int thumbnailRes;

    ThemeType(int musicResId, int thumbnailRes) {
        this.musicResId = musicResId;
        this.thumbnailRes = thumbnailRes;
    }

    public int getMusicResId() {
        return musicResId;
    }

    public int getThumbnailRes() {
        return thumbnailRes;
    }
}
