/*
 * Click handler that passes the tap straight to the preview activity's static requestExport for
 * the activity it was built with.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;

/**
 * The preview's top-bar action: exports the video.
 */
public class PlayButtonClickListener implements View.OnClickListener {
    public final bdayVideoPreviewActivity activity;

    public PlayButtonClickListener(bdayVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        bdayVideoPreviewActivity.requestExport(this.activity);
    }
}
