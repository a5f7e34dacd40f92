/*
 * Keeps the picture's placement in one matrix that drawing and touch handling share. onDraw
 * centres the picture once, then draws it and, in edit mode, the outline and handles from
 * corners(). The first touch chooses between delete, scale-and-rotate, drag or declining, and
 * later moves change the matrix and redraw.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture placed over a photo. It fills its parent and draws the picture, first centred, with
 * its own matrix. In edit mode it also draws a border, a delete handle at the top-left corner and
 * a scale-and-rotate handle at the bottom-right one. Dragging the picture moves it; touches outside
 * the picture and the handles are left to the views beneath.
 */
public class StickerView extends View {
    /**
     * The gesture under way, set on the first touch and reset on up or cancel.
     */
    public static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    /**
     * The matrix as it was when a scale-rotate gesture began; each move rebuilds matrix from it.
     */
    public final Matrix startMatrix = new Matrix();
    /**
     * False until the picture has been centred in a view that has a width; a new bitmap clears it.
     */
    public boolean placed;
    public boolean inEdit;
    public OperationListener listener;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels, e.g. 24 px at density 2. Handles react within 1.5 times this, 36 px in that
     * example.
     */
    public final float handleRadius;
    public int mode = NONE;
    public float lastX, lastY, centerX, centerY, startDistance, startAngle;

    public StickerView(Context context) {
        super(context);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        deletePaint.setColor(Color.rgb(229, 57, 53));
        scalePaint.setColor(Color.rgb(30, 136, 229));
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    /** The picture's corners on the view: top-left, top-right, bottom-right, bottom-left. */
    public float[] corners() {
        // Needs a bitmap. Mapping its corners through matrix follows any move, scale or rotation.
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        if (!placed && getWidth() > 0) {
            // Example: a 1080×1920 view and a 400×300 picture give a shift of (340, 810).
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
            placed = true;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 4; i++) {
                // j wraps from 3 to 0, so the last line closes the outline.
                int j = (i + 1) % 4;
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], borderPaint);
            }
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, scalePaint);
        }
    }

    public boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    public boolean onPicture(float x, float y) {
        // Maps the touch back into picture coordinates with the inverse matrix, so a rotated or
        // scaled picture is tested against its own rectangle.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Handles are tested before the picture, and the delete handle before the scale
                // one. Where they overlap on a small picture, delete wins.
                if (inEdit && near(x, y, c[0], c[1])) {
                    if (listener != null) {
                        listener.onRemove();
                    }
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) {
                    mode = SCALE_ROTATE;
                    // The midpoint of the diagonal between the top-left and bottom-right corners
                    // is the picture's centre after moves, scales and rotations. Scaling and
                    // rotating turn around it.
                    centerX = (c[0] + c[4]) / 2;
                    centerY = (c[1] + c[5]) / 2;
                    startDistance = (float) Math.hypot(x - centerX, y - centerY);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    startMatrix.set(matrix);
                    return true;
                }
                if (!onPicture(x, y)) {
                    // Declining the first touch lets views beneath take the whole gesture.
                    return false;
                }
                // Dragging works whether or not the sticker is in edit mode.
                mode = DRAG;
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onSelect(this);
                    listener.onBringToFront(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == SCALE_ROTATE && startDistance > 0) {
                    float scale = (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                    float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    // Example: startDistance 100 and a finger now 150 from the centre scale by
                    // 1.5, and its angle going from 45 to 90 degrees adds 45 of rotation.
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, centerX, centerY);
                    matrix.postRotate(angle - startAngle, centerX, centerY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        // Other actions, such as a second finger, are claimed only mid-gesture.
        return mode != NONE;
    }

    public interface OperationListener {
        void onRemove();

        void onBringToFront(StickerView stickerView);

        void onSelect(StickerView stickerView);
    }
}
