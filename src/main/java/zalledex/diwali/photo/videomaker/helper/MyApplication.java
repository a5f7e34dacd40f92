package zalledex.diwali.photo.videomaker.helper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.callback.PlaybackCallback;
import app.model.ImageItem;
import app.model.MusicData;
import app.theme.ThemeType;
import app.util.AppPaths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
    /** The rendered frames of the video, in play order; the render service adds them as it goes. */
    public static final List<String> videoImages = Collections.synchronizedList(new ArrayList<String>());
    /** The photos changed since the frames were rendered, from the photo at imageLimit on. */
    public static boolean imagesChanged;
    public static int imageLimit = Integer.MAX_VALUE;
    /** The size of the video's frames. */
    public static int videoWidth = 480, videoHeight = 480;
    /** Set to stop the running export. */
    public static boolean isVideoCancelled;
    /** Seconds that each photo lasts in the video. */
    public float imageDuration = 3f;
    public PlaybackCallback callback;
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

    public float getImageDuration() {
        return imageDuration;
    }

    public PlaybackCallback getCallback() {
        return callback;
    }

    /** Who hears how the export goes; null for no one. */
    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    /**
     * Whether the service of that class is running in this app.
     */
    public static boolean isServiceRunning(Context context, Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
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
