// Stand-in for the colour-strip library's picker (the library is not served by any registry): a
// row of equal colour cells; a tap selects the cell's colour and reports it.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {
    public int[] colors = new int[0];
    public int selectedColor;
    public OnColorChangedListener listener;
    public final Paint paint = new Paint();

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length > 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
            int cell = (int) (event.getX() * colors.length / Math.max(1, getWidth()));
            setSelectedColor(colors[Math.max(0, Math.min(colors.length - 1, cell))]);
            if (listener != null) {
                listener.colorChanged(selectedColor);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (float) getWidth() / Math.max(1, colors.length);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float top = colors[i] == selectedColor ? 0 : getHeight() / 4f;
            canvas.drawRect(i * cellWidth, top, (i + 1) * cellWidth, getHeight(), paint);
        }
    }
}
