/*
 * Click handler on the preview screen that starts TemporaryActivity with a plain explicit intent.
 * It adds no extras or flags and does not finish the current activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.TemporaryActivity;
import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;

public class OpenTemporaryClickListener implements View.OnClickListener {
    public final bdayVideoPreviewActivity activity;

    public OpenTemporaryClickListener(bdayVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, TemporaryActivity.class);
        this.activity.startActivity(intent);
    }
}
