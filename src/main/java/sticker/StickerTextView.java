package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback.EditCallback;
import gestures.DragTouchListener;

/**
 * A text placed over a photo. One finger moves it, two scale and rotate it; a tap is a click. A
 * touch first tells the touch listener, then shows the sticker's border. The text's colour,
 * opacity, shadow and underline/strike-through style can be set.
 */
public class StickerTextView extends FrameLayout implements EditCallback {
    public final TextView textView;
    public final StickerGestures.StickerTouchListener touchListener;
    public final DragTouchListener dragListener = new DragTouchListener(this);
    public final Paint borderPaint = new Paint();
    public boolean controlsHidden = true;
    public float downX, downY;
    public boolean moved;

    public StickerTextView(Context context, StickerGestures.StickerTouchListener touchListener) {
        super(context);
        this.touchListener = touchListener;
        setWillNotDraw(false);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setGravity(int gravity) {
        textView.setGravity(gravity);
    }

    /** The text size in sp. */
    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextAlpha(float alpha) {
        textView.setAlpha(alpha);
    }

    public void setShadowToText(Boolean shadow) {
        if (shadow) {
            textView.setShadowLayer(4, 2, 2, Color.DKGRAY);
        } else {
            textView.setShadowLayer(0, 0, 0, 0);
        }
    }

    /** Adds underline and/or strike-through to the text. */
    public void setFlags(boolean underline, boolean strike) {
        textView.setPaintFlags(textView.getPaintFlags() | styleFlags(underline, strike));
    }

    /** Takes underline and/or strike-through off the text. */
    public void clearFlags(boolean underline, boolean strike) {
        textView.setPaintFlags(textView.getPaintFlags() & ~styleFlags(underline, strike));
    }

    public static int styleFlags(boolean underline, boolean strike) {
        return (underline ? Paint.UNDERLINE_TEXT_FLAG : 0) | (strike ? Paint.STRIKE_THRU_TEXT_FLAG : 0);
    }

    public void setControlItemsHidden(boolean hidden) {
        controlsHidden = hidden;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchListener.onApply();
                setControlItemsHidden(false);
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                moved |= Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > slop;
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
        }
        dragListener.onTouch(this, event);
        return true;
    }

    /** The end of a move, scale or rotate gesture: the sticker keeps its new place. */
    @Override
    public void onEditFinished() {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!controlsHidden) {
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, borderPaint);
        }
    }
}
