/*
 * Cancel handler for video creation. It sets the shared isVideoCancelled flag, stops
 * create_VideoService and dismisses the preview activity's static loading dialog.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.Service.create_VideoService;
import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

public class StopVideoClickListener implements View.OnClickListener {
    public final bdayVideoPreviewActivity activity;

    public StopVideoClickListener(bdayVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before the service stops, so any code still checking it sees the cancel.
        MyApplication.isVideoCancelled = true;
        this.activity.stopService(new Intent(this.activity.getApplicationContext(), create_VideoService.class));
        bdayVideoPreviewActivity.loadingDialog.dismiss();
    }
}
