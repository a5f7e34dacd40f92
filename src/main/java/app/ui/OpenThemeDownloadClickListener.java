/*
 * Click handler on the preview screen that opens bdayThemeDownloadActivity. The intent is built
 * from the application context but started from the activity, so no new-task flag is needed.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayThemeDownloadActivity;
import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;

public class OpenThemeDownloadClickListener implements View.OnClickListener {
    public final bdayVideoPreviewActivity activity;

    public OpenThemeDownloadClickListener(bdayVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), bdayThemeDownloadActivity.class));
    }
}
