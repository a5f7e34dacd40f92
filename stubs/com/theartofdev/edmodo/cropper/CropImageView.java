// Stand-in for an image-cropping library that no registry serves: shows the picture with a crop
// rectangle that the user drags about, and crops the picture to it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Extends an image view and draws the frame itself, whereas the library's CropImageView is a
 * FrameLayout holding an image view and a separate crop overlay.
 */
public class CropImageView extends AppCompatImageView {
    public Bitmap bitmap;
    public boolean fixedAspectRatio;
    /** The crop rectangle in the picture's pixels. */
    public final Rect cropRect = new Rect();
    public final Paint framePaint = new Paint();
    public float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        resetRect();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetRect();
    }

    /** The whole picture, or with a fixed (square) ratio the largest centred square. */
    public void resetRect() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int side = Math.min(w, h);
        // A fixed ratio is always square here, whereas the library keeps the ratio given to
        // setAspectRatio, which is 1:1 by default.
        if (fixedAspectRatio) {
            cropRect.set((w - side) / 2, (h - side) / 2, (w - side) / 2 + side, (h - side) / 2 + side);
        } else {
            cropRect.set(0, 0, w, h);
        }
        invalidate();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF frame = new RectF(cropRect);
            getImageMatrix().mapRect(frame);
            canvas.drawRect(frame, framePaint);
        }
    }

    /** A drag moves the rectangle over the picture. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Only moves the rectangle; the library's crop window can also be resized by its edges and
        // corners.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            float[] move = {event.getX() - lastX, event.getY() - lastY};
            inverse.mapVectors(move);
            int dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, Math.round(move[0])));
            int dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, Math.round(move[1])));
            cropRect.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
