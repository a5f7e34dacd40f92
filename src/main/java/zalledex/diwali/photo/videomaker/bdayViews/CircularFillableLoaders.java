/*
 * Draws a round progress gauge: each setter stores its value and requests a redraw, and onDraw
 * fills the lower part of a circle, then outlines it with a white ring.
 */
package zalledex.diwali.photo.videomaker.bdayViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle that fills from the bottom up to the progress, 0 to 100, in the wave colour.
 */
public class CircularFillableLoaders extends View {
    public int progress;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.rgb(255, 167, 38));
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4);
    }

    public void setProgress(int progress) {
        // Clamped so the fill never leaves the circle; 150 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setWaveColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        Path circle = new Path();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        // The fill's top is the circle's bottom minus the diameter times the fraction: in a 200 by
        // 200 view, radius 98 and progress 25 give 198 - 49 = 149.
        canvas.drawRect(0, cy + radius - 2 * radius * progress / 100f, getWidth(), getHeight(), fillPaint);
        // Restoring before the ring is drawn keeps the ring itself unclipped.
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, ringPaint);
    }
}
