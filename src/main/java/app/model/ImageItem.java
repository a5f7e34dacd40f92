package app.model;

/**
 * One photo of the video.
 */
public class ImageItem {
    /** The file the photo is read from; an editor points it at its edited copy. */
    public String imagePath;
    /** The photo's display name. */
    public String name;
    /** In a page strip: 1 = blank spacer at an end, 2 = a photo. */
    public int viewType;
    /** How many times the picker has added this photo to the video. */
    public int imageCount;
}
