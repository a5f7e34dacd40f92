/*
 * Receives video build progress and hands each update to the UI thread as a preparing or creating
 * runnable; an update is skipped while the download view is null. On finish it stores the result
 * string as share text and asks the activity to share.
 */
package app.ui;

import android.util.Log;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;
import app.callback.PlaybackCallback;

public class VideoProgressListener implements PlaybackCallback {
    public final bdayVideoPreviewActivity activity;

    public VideoProgressListener(bdayVideoPreviewActivity bdayVideoPreviewActivity) {
        this.activity = bdayVideoPreviewActivity;
    }

    @Override
    public void onPreparingProgress(float f) {
        if (bdayVideoPreviewActivity.getDownloadView(this.activity) != null) {
            this.activity.runOnUiThread(new PreparingProgressRunnable(this, f));
        }
    }

    @Override
    public void onCreatingProgress(float f) {
        if (bdayVideoPreviewActivity.getDownloadView(this.activity) != null) {
            this.activity.runOnUiThread(new CreatingProgressRunnable(this, f));
        }
    }

    @Override
    public void onProgressFinish(String str) {
        // Unlike the progress calls, this runs on the caller's thread and has no null check.
        bdayVideoPreviewActivity.setShareText(this.activity, str);
        Log.i("jj", "onProgressFinish: " + bdayVideoPreviewActivity.getShareText(activity));
        bdayVideoPreviewActivity.requestShare(this.activity);
    }
}
