package zalledex.diwali.photo.videomaker.helper;

import android.app.Application;

import app.model.ImageItem;
import app.theme.ThemeType;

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

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public ArrayList<ImageItem> getImageList() {
        return imageList;
    }
}
