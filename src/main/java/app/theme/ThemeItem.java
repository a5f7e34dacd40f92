package app.theme;

/**
 * One theme of the catalogue: its name, and the addresses of its thumbnail, banner and frame.
 */
public class ThemeItem {
    public String name;
    public String thumbImage;
    public String bannerImage;
    public String image;
}
