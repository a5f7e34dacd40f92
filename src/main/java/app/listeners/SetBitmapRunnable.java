/*
 * Runs on the UI thread when CaptureRunnable posts it, publishing the captured bitmap as
 * ImageHolder's result and logging the screenshot height if a screenshot already exists.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.util.Log;

import zalledex.diwali.photo.videomaker.Filter.EffectActivity;

import holder.ImageHolder;

public class SetBitmapRunnable implements Runnable {
    public final Bitmap bitmap;

    public SetBitmapRunnable(CaptureRunnable capture, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ImageHolder.getInstance().resultBitmap = this.bitmap;
        if (EffectActivity.screenshot != null) {
            Log.e("#DEBUG", "   getHeight:  " + EffectActivity.screenshot.getHeight());
        }
    }
}
