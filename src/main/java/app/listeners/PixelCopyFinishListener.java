/*
 * Handles the end of a PixelCopy request. On success it stores EffectActivity.screenshot in
 * ImageHolder as the result bitmap and posts EffectSavedRunnable to the UI thread. On failure it
 * shows the result code in a toast.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.widget.Toast;

import zalledex.diwali.photo.videomaker.Filter.EffectActivity;

import holder.ImageHolder;

public class PixelCopyFinishListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final EffectActivity activity;
    public final HandlerThread thread;

    public PixelCopyFinishListener(EffectActivity activity, HandlerThread thread) {
        this.activity = activity;
        this.thread = thread;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onPixelCopyFinished(int result) {
        // 0 is PixelCopy.SUCCESS; any other value is an error code.
        if (result == 0) {
            ImageHolder.getInstance().resultBitmap = EffectActivity.screenshot;
            this.activity.runOnUiThread(new EffectSavedRunnable(this.activity));
        } else {
            Toast.makeText(this.activity, "Failed to copyPixels: " + result, Toast.LENGTH_LONG).show();
        }
        // The thread is stopped in both branches once its queued messages have run, so a later
        // copy needs a new thread.
        this.thread.quitSafely();
    }
}
