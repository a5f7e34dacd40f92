/*
 * Click listener on the full theme download screen that queues two downloads for the theme that
 * ThemeItemClickListener stored in AppConfig. The URI in currentName is saved into themeDir and
 * the URI in currentLabel into thumbDir. Both files are named <currentFilePath>.png, run at low
 * priority and report to the activity's progressListener.
 */
package app.ui;

import android.net.Uri;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayThemeDownloadFullActivity;

import app.download.DownloadInfo;
import app.download.DownloadStatusListener;
import app.splash.AppConfig;
import app.util.AppPaths;

public class ThemeDownloadClickListener implements View.OnClickListener {
    public final bdayThemeDownloadFullActivity activity;
    public ThemeDownloadClickListener(bdayThemeDownloadFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri =Uri.parse(AppConfig.currentName);
        String filePath = AppConfig.currentFilePath;
        String dest = String.valueOf(AppPaths.themeDir);

        DownloadInfo request = new DownloadInfo(uri);
        // A theme named "cake" is saved as <themeDir>/cake.png; the thumbnail request below uses
        // the same file name under thumbDir.
        request.destinationUri = Uri.parse(dest + "/" + filePath + ".png");
        request.priority = DownloadInfo.Priority.LOW;
        request.statusListener = (DownloadStatusListener) this.activity.progressListener;

        Uri thumb_uri =Uri.parse(AppConfig.currentLabel);
        String thumb_filePath = AppConfig.currentFilePath;
        String thumb_dest = String.valueOf(AppPaths.thumbDir);

        DownloadInfo thumbRequest = new DownloadInfo(thumb_uri);
        thumbRequest.destinationUri = Uri.parse(thumb_dest + "/" + thumb_filePath + ".png");
        thumbRequest.priority = DownloadInfo.Priority.LOW;
        thumbRequest.statusListener = (DownloadStatusListener) this.activity.progressListener;

        // The downloader's id for the main image goes to downloadId and the id for the thumbnail
        // to fallbackId.
        this.activity.downloadId = bdayThemeDownloadFullActivity.getDownloader(this.activity).add(request);
        this.activity.fallbackId = bdayThemeDownloadFullActivity.getDownloader(this.activity).add(thumbRequest);
    }
}
