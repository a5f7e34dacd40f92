package zalledex.diwali.photo.videomaker.helper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.callback.PlaybackCallback;
import app.model.ImageItem;
import app.model.MusicData;
import app.theme.ThemeType;
import app.util.AppPaths;
import selection.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
    /** True while the preview has opened a screen that changes the photos. */
    public boolean fromPreview;
    /** The index of the photo being replaced in the arrange list. */
    public static int selectedPosition;
    /** True when the picker adds to photos picked before. */
    public static boolean isAddMore;
    /** How the gallery picks photos. */
    public static String selectionMode = "";
    /** The chosen frame overlay, -1 for none. */
    public int frameId = -1;
    /** The gallery's photos by album, in the order the gallery gives them. */
    public final Map<String, ArrayList<ImageItem>> folders = new LinkedHashMap<>();
    public String selectedFolder;
    /** Hears the picker's result; null for none. */
    public ResultCallback resultCallback;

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

    /** Adds the photo to the video and counts the pick on it. */
    public void addSelectedImage(ImageItem item) {
        imageList.add(item);
        item.imageCount++;
    }

    /** Takes the photo at index out of the video and uncounts the pick. */
    public void removeSelectedImage(int index) {
        imageList.remove(index).imageCount--;
    }

    /** The gallery's photos of one album; empty for an unknown album. */
    public ArrayList<ImageItem> getImagesByFolder(String folder) {
        ArrayList<ImageItem> images = folders.get(folder);
        return images == null ? new ArrayList<ImageItem>() : images;
    }

    public String getSelectedFolder() {
        return selectedFolder;
    }

    public void setSelectedFolder(String folder) {
        selectedFolder = folder;
    }

    /** The name of the theme that the frames are rendered with. */
    public String getSelectedTheme(Context context) {
        return selectedTheme.toString();
    }

    /** Makes the named theme the one that frames and music follow. */
    public void setCurrentTheme(Context context, String theme) {
        selectedTheme = ThemeType.valueOf(theme);
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setImageDuration(float seconds) {
        imageDuration = seconds;
    }

    /**
     * Puts item in place of the photo at index, e.g. the edited copy of that photo.
     */
    public void replaceImage(int index, ImageItem item) {
        imageList.set(index, item);
    }
}
