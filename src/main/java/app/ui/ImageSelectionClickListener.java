/*
 * Opens the image selection screen with the isFromImageEditActivity extra set to true, then
 * finishes the current activity so that Back does not return to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.TemporaryActivity;
import zalledex.diwali.photo.videomaker.activity.bdayImageSelectionActivity;

public class ImageSelectionClickListener implements View.OnClickListener {

    public final TemporaryActivity activity;

    public ImageSelectionClickListener(TemporaryActivity temporaryActivity) {
        this.activity = temporaryActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, bdayImageSelectionActivity.class);
        intent.putExtra("isFromImageEditActivity", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
