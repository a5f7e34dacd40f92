/*
 * On click, stores the cropped image in AppConfig.exitBitmap, reports RESULT_OK and closes the
 * crop screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import zalledex.diwali.photo.videomaker.Filter.CropActivity;

import app.splash.AppConfig;

public class CropDoneListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropDoneListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The image travels through this static field and not the empty intent, and it is set
        // before finish so it is already there when the caller gets the result.
        AppConfig.exitBitmap = CropActivity.getCropView(this.activity).getCroppedImage();
        Intent intent = new Intent();
        // An embedded activity reports its result through its parent; otherwise the activity
        // reports for itself.
        Activity resultTarget = this.activity.getParent() == null ? this.activity : this.activity.getParent();
        resultTarget.setResult(Activity.RESULT_OK, intent);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
