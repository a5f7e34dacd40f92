/*
 * Reads the pixels of the activity's GL view into a bitmap of the view's full width and height,
 * using the GL object of the EGL context current on the running thread, then posts that bitmap to
 * the UI thread through SetBitmapRunnable.
 */
package app.listeners;

import android.graphics.Bitmap;

import zalledex.diwali.photo.videomaker.Filter.EffectActivity;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class CaptureRunnable implements Runnable {
    public final EffectActivity activity;

    public CaptureRunnable(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        GL10 gl = (GL10) egl.eglGetCurrentContext().getGL();
        Bitmap bmp = this.activity.createBitmapFromGLSurface(0, 0, this.activity.glView.getWidth(), this.activity.glView.getHeight(), gl);
        this.activity.runOnUiThread(new SetBitmapRunnable(this, bmp));
    }
}
