/*
 * Closes the video preview screen with a plain finish when the attached view is clicked.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;

public class VideoPreviewCloseListener implements View.OnClickListener {

    public final bdayVideoPreviewActivity activity;

    public VideoPreviewCloseListener(bdayVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
