/*
 * Home screen that resets shared application state, empties leftover working folders and files in
 * the app directory, and wires the create and edit buttons. The button and permission listeners
 * are separate classes. Through the static forwarders they open image selection or the creation
 * list, and each of those is followed by an interstitial from MainActivity.
 * requestStoragePermission asks Dexter for external storage read and write and passes the action
 * string to the listener.
 */
package zalledex.diwali.photo.videomaker;

import app.splash.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import zalledex.diwali.photo.videomaker.Splash.Splesh.MainActivity;
import zalledex.diwali.photo.videomaker.Splash.Splesh.Secondstart_activity;
import zalledex.diwali.photo.videomaker.activity.bdayImageSelectionActivity;
import zalledex.diwali.photo.videomaker.activity.bdayMyCreationActivity;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import com.karumi.dexter.Dexter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import listeners.CreateClickListener;
import listeners.EditClickListener;
import listeners.PermissionListener;
import app.theme.ThemeType;


import app.util.AppPaths;

public class StartActivity extends AppCompatActivity {

    public File tempFile;
    public MyApplication application;
    public ImageView createButton;
    public ImageView editButton;

    public void requestStoragePermission(String action) {
        // Both permissions go into a single check, and the listener receives action so it can act
        // on it once the results arrive.
        Dexter.withContext(this).withPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}).withListener(new PermissionListener(this, action)).check();
    }

    @Override
    public void onBackPressed() {
        // The back dispatcher finishes this activity; Secondstart_activity is started in its place.
        getOnBackPressedDispatcher().onBackPressed();
        startActivity(new Intent(this, Secondstart_activity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        // The screen width in pixels is saved to the shared AppConfig.currentIndex, e.g. 1080 on a
        // 1080x1920 display.
        AppConfig.currentIndex = widthPixels;


        application = MyApplication.instance;
        // Each visit starts from a clean slate: the theme goes back to Shine, and the item list
        // and the selected images are emptied.
        MyApplication.selectedTheme = ThemeType.Shine;
        MyApplication.itemList.clear();
        application.getSelectedImages().clear();
        if (!AppPaths.appDirectory.exists()) {
            // mkdirs also creates any missing parent directories.
            AppPaths.appDirectory.mkdirs();
        }

        // tempFile is reused for four hidden working folders, and each folder is emptied only if
        // it exists.
        tempFile = new File(AppPaths.appDirectory, ".StickerTemp");
        if (tempFile.exists()) {
            deleteDirectory(tempFile);
        }
        tempFile = new File(AppPaths.appDirectory, ".ImageCreator");
        if (tempFile.exists()) {
            deleteDirectory(tempFile);
        }
        tempFile = new File(AppPaths.appDirectory, ".FilterTemp");
        if (tempFile.exists()) {
            deleteDirectory(tempFile);
        }
        tempFile = new File(AppPaths.appDirectory, ".TextTemp");
        if (tempFile.exists()) {
            deleteDirectory(tempFile);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(AppPaths.appDirectory.getAbsolutePath());
        sb.append("/test1.mp4");
        // A test1.mp4 or giffile.gif left from an earlier run is removed.
        File file = new File(sb.toString());
        if (file.exists()) {
            file.delete();
        }

        if (new File(AppPaths.appDirectory.getAbsolutePath(), "giffile.gif").exists()) {
            new File(AppPaths.appDirectory.getAbsolutePath(), "giffile.gif").delete();
        }
        MyApplication.isEditMode = false;

        createButton = findViewById(R.id.imageCreate);
        // The click listeners are given this activity, so they can call the static forwarders
        // below.
        createButton.setOnClickListener(new CreateClickListener(this));
        editButton = findViewById(R.id.imageEdit);
        editButton.setOnClickListener(new EditClickListener(this));

    }

    public static void openImageSelectionFor(StartActivity activity) {
        activity.openImageSelection();
    }

    public static void openCreationScreenFor(StartActivity activity) {
        activity.openCreationScreen();
    }

    public final void openCreationScreen() {

        // The interstitial is requested right after the next activity is started.
        startActivity(new Intent(this, bdayMyCreationActivity.class));
        MainActivity.showInterstitial();

    }

    public final void openImageSelection() {

        MyApplication.isAddMore = false;
        // isAddMore and the result callback are cleared before the selection screen opens.
        application.setResultCallback(null);
        startActivity(new Intent(this, bdayImageSelectionActivity.class));
        MainActivity.showInterstitial();

    }

    /**
     * Deletes only the entries listed directly inside file, and the folder itself stays. A
     * subfolder that still holds files stays too, because File.delete removes only empty
     * directories. Nothing happens if file is missing, is not a directory, or list returns null.
     */
    public final void deleteDirectory(File file) {
        if (file.exists() && file.isDirectory()) {
            String[] list = file.list();
            if (list != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("deleteAllFiles: ");
                sb.append(list.length);
                // Logs the entry count, e.g. "deleteAllFiles: 3" for three entries.
                Log.i("jj", sb.toString());
                for (String fileName : list) {
                    new File(file, fileName).delete();
                }
            }
        }
    }
}
