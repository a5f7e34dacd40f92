// Part of the stand-in for a GL effect library that no registry serves (a renderer): it renders
// nothing with GL and hands the input picture through unchanged.
package com.martin.ads.omoshiroilib.glessential;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import render.EffectRenderer;
import util.GlUtil;

/**
 * The effect view: shows its renderer's picture, fitted at most at the picture's own size.
 */
public class GLRootView extends SurfaceView {
    public EffectRenderer renderer;
    public int pictureWidth, pictureHeight;
    public Bitmap picture;
    public String picturePath;

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setEGLContextClientVersion(int version) {
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
    }

    public void setRenderer(EffectRenderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int mode) {
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
    }

    public void queueEvent(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** The picture's size, which the view keeps to. */
    public void setPictureSize(int width, int height) {
        pictureWidth = width;
        pictureHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pictureWidth == 0 || pictureHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float scale = Math.min(1f, Math.min((float) MeasureSpec.getSize(widthMeasureSpec) / pictureWidth,
                (float) MeasureSpec.getSize(heightMeasureSpec) / pictureHeight));
        setMeasuredDimension(Math.round(pictureWidth * scale), Math.round(pictureHeight * scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer == null || renderer.imagePath == null) {
            return;
        }
        if (!renderer.imagePath.equals(picturePath)) {
            picturePath = renderer.imagePath;
            picture = GlUtil.loadBitmap(picturePath);
        }
        if (picture != null) {
            canvas.drawBitmap(picture, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
