package app.model;

/**
 * The song of the video: its name, its file and its length in milliseconds.
 */
public class MusicData {
    public String name;
    public String path;
    public int duration;
}
