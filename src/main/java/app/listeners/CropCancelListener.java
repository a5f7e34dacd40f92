/*
 * Closes the crop screen on click, without setting a result or touching the image.
 */
package app.listeners;

import android.view.View;

import zalledex.diwali.photo.videomaker.Filter.CropActivity;

public class CropCancelListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropCancelListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
