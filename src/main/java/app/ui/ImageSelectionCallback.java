/*
 * Item callback for the image picker. It shows the application's selected-image count, refreshes
 * the gallery adapter and then posts a runnable that does nothing after 10 ms.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayImageSelectionActivity;

import listener.ClickCallback;

public class ImageSelectionCallback implements ClickCallback<Object> {
    public final bdayImageSelectionActivity activity;

    public ImageSelectionCallback(bdayImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object obj) {
        bdayImageSelectionActivity.getCountText(this.activity).setText(String.valueOf(bdayImageSelectionActivity.getApp(this.activity).getSelectedImages().size()));
        bdayImageSelectionActivity.getGalleryAdapter(this.activity).notifyDataSetChanged();
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new NoOpRunnable(this), 10);
    }
}
