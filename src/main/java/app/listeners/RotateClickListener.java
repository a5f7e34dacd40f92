/*
 * Rotates the crop image by 90 degrees on each click and shows the result in the crop view.
 */
package app.listeners;

import android.view.View;

import zalledex.diwali.photo.videomaker.Filter.CropActivity;

public class RotateClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public RotateClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The rotation is set to 90 each time rather than added to, yet the rotated bitmap
        // replaces the stored one, so two clicks turn the image 180 degrees overall.
        CropActivity.setRotation(this.activity, 90);
        CropActivity activity = this.activity;
        CropActivity.setBitmap(activity, activity.rotateBitmap(CropActivity.getBitmap(activity), CropActivity.getRotation(this.activity)));
        CropActivity.getCropView(this.activity).setImageBitmap(CropActivity.getBitmap(this.activity));
    }
}
