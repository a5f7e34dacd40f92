/*
 * Shows one theme's preview image with a download button, a progress bar, and an open button that
 * takes the download button's place. The preview URL and the size of the progress box come from
 * static AppConfig fields read in onCreate, which also creates the Downloader. The inner
 * DownloadListener, created in the constructor, changes the UI only for events on downloadId:
 * progress fills the bar and at 100 swaps the buttons, while failure resets the bar to 0. The
 * click listeners receive this activity, and the static getters give code holding it access to the
 * views and the downloader.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.splash.AppConfig;

import app.ui.BackClickListener;
import app.ui.ThemeDownloadClickListener;

import app.download.DownloadInfo;
import app.download.DownloadStatusListener;
import app.download.Downloader;

import com.bumptech.glide.Glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.numberprogressbar.NumberProgressBar;
import zalledex.diwali.photo.videomaker.R;

public class bdayThemeDownloadFullActivity extends Activity {
    public ImageView previewImage;
    public RelativeLayout downloadButton;
    public RelativeLayout openButton;
    public RelativeLayout progressContainer;
    public NumberProgressBar progressBar;
    /**
     * Built in the constructor, before any view exists; its callbacks dereference the views, so
     * events must not arrive before onCreate has run.
     */
    public DownloadListener progressListener;
    /**
     * Neither id is assigned in this class, so both start at 0, and an event with downloadId 0
     * matches until downloadId is set.
     */
    public int fallbackId;
    public int downloadId;
    public Downloader downloader;

    public bdayThemeDownloadFullActivity() {
        progressListener = new DownloadListener();
    }

    public static NumberProgressBar getProgressBar(bdayThemeDownloadFullActivity fullActivity) {
        return fullActivity.progressBar;
    }

    public static RelativeLayout getDownloadButton(bdayThemeDownloadFullActivity fullActivity) {
        return fullActivity.downloadButton;
    } /* getter for download button */
    public static RelativeLayout getOpenButton(bdayThemeDownloadFullActivity fullActivity) {
        return fullActivity.openButton;
    } /* getter for open button */
    public static Downloader getDownloader(bdayThemeDownloadFullActivity fullActivity) {
        return fullActivity.downloader;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Only events whose request.downloadId equals downloadId change the UI. Events for any other id only
     * read fallbackId.
     */
    public class DownloadListener implements DownloadStatusListener {
        @Override
        public void onDownloadComplete(DownloadInfo request) {
            // A completed tracked download changes nothing here; the buttons switch only in
            // onProgress at 100.
            int id = request.downloadId;
            if (id != downloadId) {
                int otherId = fallbackId;
            }
        }

        // Resets the progress bar when the request is the tracked download
        @Override
        public void onDownloadFailed(DownloadInfo request, int errorCode, String errorMessage) {
            int id = request.downloadId;
            if (id == downloadId) {
                bdayThemeDownloadFullActivity.getProgressBar(bdayThemeDownloadFullActivity.this).setProgress(0);
            } else {
                int otherId = fallbackId;
            }
        }

        // Updates the progress bar; at 100 the download button and progress bar give way to the open button
        @SuppressLint({"WrongConstant"})
        @Override
        public void onProgress(DownloadInfo request, long totalBytes, long downloadedBytes, int progress) {
            int id = request.downloadId;
            if (id == downloadId) {
                // Example: progress 40 sets the bar to 40, and any value other than 100 leaves the
                // buttons as they are.
                bdayThemeDownloadFullActivity.getProgressBar(bdayThemeDownloadFullActivity.this).setProgress(progress);
                if (progress == 100) {
                    // Because the progress bar is INVISIBLE rather than GONE, it still takes up
                    // its space in the layout.
                    bdayThemeDownloadFullActivity.getDownloadButton(bdayThemeDownloadFullActivity.this).setVisibility(View.GONE);
                    bdayThemeDownloadFullActivity.getOpenButton(bdayThemeDownloadFullActivity.this).setVisibility(View.VISIBLE);
                    bdayThemeDownloadFullActivity.getProgressBar(bdayThemeDownloadFullActivity.this).setVisibility(View.INVISIBLE);
                }
            } else {
                int otherId = fallbackId;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_download_full);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        previewImage = findViewById(R.id.theme_preview);
        downloadButton = findViewById(R.id.theme_download);
        openButton = findViewById(R.id.theme_open);
        progressContainer = findViewById(R.id.theme_progress_box);
        progressBar = findViewById(R.id.theme_progress);
        downloader = (new Downloader(4));
        // getLayoutParams returns the same params object both times, so the box becomes a square
        // whose side is AppConfig.currentIndex pixels; the change applies at the first layout
        // pass.
        ViewGroup.LayoutParams heightParams = progressContainer.getLayoutParams();
        heightParams.height = AppConfig.currentIndex;
        ViewGroup.LayoutParams widthParams = progressContainer.getLayoutParams();
        int size = AppConfig.currentIndex;
        widthParams.width = size;
        String imageUrl = AppConfig.currentLabel;
        // Glide loads the preview from AppConfig.currentLabel into the image view, using the
        // application context.
        Glide.with(getApplicationContext()).load(imageUrl).into(previewImage);
        downloadButton.setOnClickListener(new ThemeDownloadClickListener(this));
        openButton.setOnClickListener(new BackClickListener(this));
    }
}
