/*
 * Runnable that resets the application's shared image state: it clears the changed flag and
 * videoImages and lifts imageLimit to Integer.MAX_VALUE. It then starts ImageCreatorService with
 * the selected theme as the selected_theme extra.
 */
package app.ui;

import android.content.Intent;

import zalledex.diwali.photo.videomaker.Service.ImageCreatorService;
import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

public class StartImageCreatorRunnable implements Runnable {
    public final bdayVideoPreviewActivity activity;

    public StartImageCreatorRunnable(bdayVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The reset comes before the service starts, so the service does not see images left from
        // an earlier run.
        MyApplication.imagesChanged = false;
        MyApplication.videoImages.clear();
        MyApplication.imageLimit = Integer.MAX_VALUE;
        Intent intent = new Intent(this.activity.getApplicationContext(), ImageCreatorService.class);
        intent.putExtra("selected_theme", bdayVideoPreviewActivity.getApp(this.activity).getSelectedTheme(this.activity.getApplicationContext()));
        this.activity.startService(intent);
    }
}
