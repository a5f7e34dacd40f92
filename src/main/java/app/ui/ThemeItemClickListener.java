/*
 * Item click listener for the theme list. It copies the clicked theme's thumbImage, image and name
 * into AppConfig's static fields. It opens bdayThemeDownloadFullActivity only when
 * <themeDir>/<name>.png does not yet exist on disk.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayThemeDownloadActivity;
import zalledex.diwali.photo.videomaker.activity.bdayThemeDownloadFullActivity;

import app.splash.AppConfig;
import app.theme.ItemClickListener;
import app.util.AppPaths;

import java.io.File;

public class ThemeItemClickListener implements ItemClickListener.OnItemClickListener {
    public final bdayThemeDownloadActivity activity;
    public ThemeItemClickListener(bdayThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onItemClick(View view, int position) {
        // ThemeDownloadClickListener reads these three fields to build its download requests, so
        // they have to be set before that screen starts.
        AppConfig.currentLabel = bdayThemeDownloadActivity.cachedThemes.get(position).thumbImage;
        AppConfig.currentName = bdayThemeDownloadActivity.cachedThemes.get(position).image;
        AppConfig.currentFilePath = bdayThemeDownloadActivity.cachedThemes.get(position).name;
        String mainPath = String.valueOf(AppPaths.themeDir);
        String filePath = AppConfig.currentFilePath;
        String dest = mainPath+"/" + filePath + ".png";
        File dirF = new File(dest);
        if (!dirF.exists()) {
            Intent intent = new Intent(this.activity.getApplicationContext(), bdayThemeDownloadFullActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
        }
        // The list screen finishes in both cases, so picking a theme that is already on disk just
        // closes it.
        this.activity.finish();
    }
}
