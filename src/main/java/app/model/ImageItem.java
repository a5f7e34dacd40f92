package app.model;

/**
 * One photo of the video.
 */
public class ImageItem {
    /** The file the photo is read from; an editor points it at its edited copy. */
    public String imagePath;
}
