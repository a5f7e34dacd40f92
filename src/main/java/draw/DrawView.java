/*
 * Keeps finger strokes as a list of Stroke objects and redraws them all onto an offscreen bitmap
 * on every frame, then draws that bitmap onto the view. The brush settings are copied into a new
 * Paint when a stroke starts, so changing colour, size or eraser mode only affects later strokes.
 * Undo and redo just move strokes between two lists and invalidate, since each redraw starts from
 * an empty layer.
 */
package draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Finger drawing on a transparent layer over a photo. Each stroke keeps its path, colour and width;
 * eraser strokes clear the layer's own pixels only, never the photo under it. Undo moves the last
 * stroke to the redo list, redo brings it back, and a new stroke empties the redo list.
 */
public class DrawView extends View {
    public final ArrayList<Stroke> strokes = new ArrayList<>();
    public final ArrayList<Stroke> undone = new ArrayList<>();
    /**
     * Opaque black by default; the eraser ignores it and draws with colour 0.
     */
    public int color = 0xFF000000;
    public float brushSize = 20;
    public float eraserSize = 20;
    public boolean erasing;
    public Stroke current;
    public Bitmap layer;

    public DrawView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setBrushSize(float size) {
        brushSize = size;
    }

    public void setEraserSize(float size) {
        eraserSize = size;
    }

    public void setErasing(boolean erasing) {
        this.erasing = erasing;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Eraser strokes get colour 0 and the eraser width; Stroke adds the clearing mode.
                current = new Stroke(erasing ? 0 : color, erasing ? eraserSize : brushSize, erasing);
                current.path.moveTo(x, y);
                // A dot where the finger only touched.
                current.path.lineTo(x + 0.1f, y);
                strokes.add(current);
                // A new stroke makes the undone strokes unreachable, so redo has nothing to bring
                // back.
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with no stroke under way, such as after a cancel, are ignored.
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
        }
        invalidate();
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The layer is rebuilt only when the view size changes; clearing it below each time lets
        // removed strokes vanish.
        if (layer == null || layer.getWidth() != getWidth() || layer.getHeight() != getHeight()) {
            layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        layer.eraseColor(0);
        Canvas layerCanvas = new Canvas(layer);
        for (Stroke stroke : strokes) {
            layerCanvas.drawPath(stroke.path, stroke.paint);
        }
        // Drawing to a private bitmap is what keeps CLEAR strokes from punching through whatever
        // lies under the view.
        canvas.drawBitmap(layer, 0, 0, null);
    }

    /**
     * One finger stroke and the paint it is drawn with.
     */
    public static class Stroke {
        public final Path path = new Path();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Stroke(int color, float width, boolean erase) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(width);
            if (erase) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
        }
    }
}
