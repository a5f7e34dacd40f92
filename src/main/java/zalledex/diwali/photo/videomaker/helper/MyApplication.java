package zalledex.diwali.photo.videomaker.helper;

import android.app.Application;

import app.model.ImageItem;
import app.model.MusicData;
import app.theme.ThemeType;
import app.util.AppPaths;

import java.util.ArrayList;

/**
 * The application: holds the state of the video being made, shared by every screen.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static ThemeType selectedTheme = ThemeType.Shine;
    /** The photos of the video, in their order. */
    public static final ArrayList<ImageItem> imageList = new ArrayList<>();
    /** The photos ticked in the picker. */
    public static final ArrayList<ImageItem> itemList = new ArrayList<>();
    /** True while a photo of the list is open in an editor. */
    public static boolean isEditMode;
    /** True once the user has chosen a song for the video. */
    public static boolean musicSelected;
    /** The state of the app's work, as the player screen logs it. */
    public static String status = "";
    public MusicData musicData;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPaths.locate();
    }

    /**
     * The photos of the video, the live list: screens change it in place.
     */
    public ArrayList<ImageItem> getSelectedImages() {
        return imageList;
    }

    public MusicData getMusicData() {
        return musicData;
    }

    public void setMusicData(MusicData musicData) {
        this.musicData = musicData;
    }

    public void addSelectedImage(ImageItem item) {
        imageList.add(item);
    }

    /**
     * Puts item in place of the photo at index, e.g. the edited copy of that photo.
     */
    public void replaceImage(int index, ImageItem item) {
        imageList.set(index, item);
    }
}
