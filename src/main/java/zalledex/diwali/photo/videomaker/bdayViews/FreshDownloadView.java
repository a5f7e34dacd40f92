/*
 * Shows download progress as a green arc with a percent label; setProgress clamps to 0..100 and
 * requests a redraw, and onDraw paints from the stored value.
 */
package zalledex.diwali.photo.videomaker.bdayViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that closes as the progress goes from 0 to 100, with the percent in its middle.
 */
public class FreshDownloadView extends View {
    public int progress;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setColor(Color.rgb(67, 160, 71));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = 6;
        // The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise by 3.6 degrees per
        // percent, so 25 gives 90 degrees; the 6-pixel inset keeps the 8-pixel stroke inside the
        // view.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 360 * progress / 100f, false, ringPaint);
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + 12, textPaint);
    }
}
