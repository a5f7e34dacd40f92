/*
 * Positions the panel by a single slide offset: setOffset stores it, requests layout and reports
 * it, and onLayout turns it into the panel's top through panelTop and slideRange. A drag starts
 * only when onInterceptTouchEvent sees a down on the drag view and records the start point.
 * onTouchEvent then maps the finger's travel onto the offset and, on release, calls settle, which
 * also reports the final state. Child 0 is the main content and child 1 the panel.
 */
package zalledex.diwali.photo.videomaker.bdayViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layout of two children: the main content, and a panel that slides up over it. Collapsed, the
 * panel shows its top panelHeight pixels at the bottom; expanded, it covers the whole layout. The
 * user drags the panel by its drag view (or taps it to toggle); on release it settles at the nearer
 * end. The listener hears each slide offset (0 collapsed .. 1 expanded) and the settled state.
 */
public class VerticalSlidingPanel extends ViewGroup {
    public int panelHeight;
    public boolean dragEnabled = true;
    public View dragView;
    public PanelSlideListener listener;
    /** 0 = collapsed, 1 = expanded. */
    public float slideOffset;
    public boolean dragging;
    public float downY, downOffset;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelHeight(int px) {
        panelHeight = px;
        requestLayout();
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDragView(View view) {
        dragView = view;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    public boolean isPanelExpanded() {
        return slideOffset == 1f;
    }

    public void collapsePanel() {
        settle(0f);
    }

    public int slideRange() {
        // The distance the panel's top travels; a 1000-pixel layout with panelHeight 100 gives
        // 900. It is clamped at 0 when the strip is taller than the layout.
        return Math.max(0, getMeasuredHeight() - panelHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (getChildCount() > 0) {
            // The main content is sized to leave the collapsed strip uncovered, while the panel
            // gets the full height so that it covers everything when expanded.
            getChildAt(0).measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - panelHeight), MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 1) {
            getChildAt(1).measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View panel = getChildAt(1);
            int top = panelTop();
            panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    public int panelTop() {
        // Offset 0 puts the top at slideRange, leaving panelHeight showing; 1 puts it at 0; 0.5
        // with a range of 900 gives 450.
        return (int) (slideRange() * (1f - slideOffset));
    }

    public boolean isOnDragView(MotionEvent event) {
        if (dragView == null || !dragEnabled) {
            return false;
        }
        int[] here = new int[2];
        int[] drag = new int[2];
        getLocationOnScreen(here);
        dragView.getLocationOnScreen(drag);
        // Both points are compared in screen coordinates because the drag view can be nested
        // anywhere inside the panel.
        float x = here[0] + event.getX();
        float y = here[1] + event.getY();
        return x >= drag[0] && x < drag[0] + dragView.getWidth() && y >= drag[1] && y < drag[1] + dragView.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isOnDragView(event)) {
            dragging = true;
            downY = event.getY();
            downOffset = slideOffset;
            // Claiming the down here routes this and the later events of the gesture to
            // onTouchEvent instead of the children.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        float moved = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (slideRange() > 0) {
                    // Moving up gives a negative delta, which raises the offset: from 0, an upward
                    // drag of 450 pixels over a range of 900 gives 0.5. The range check avoids
                    // dividing by zero.
                    setOffset(Math.max(0f, Math.min(1f, downOffset - moved / slideRange())));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Travel under 10 pixels counts as a tap, which is judged by the offset at the
                // down rather than the current one.
                if (Math.abs(moved) < 10) {
                    // A tap on the handle toggles the panel.
                    settle(downOffset < 0.5f ? 1f : 0f);
                } else {
                    // Otherwise the panel snaps to the nearer end; exactly 0.5 expands.
                    settle(slideOffset < 0.5f ? 0f : 1f);
                }
                break;
        }
        return true;
    }

    public void setOffset(float offset) {
        slideOffset = offset;
        requestLayout();
        if (listener != null) {
            listener.onPanelSlide(this, offset);
        }
    }

    public void settle(float offset) {
        setOffset(offset);
        if (listener != null) {
            // Any value other than exactly 1 is reported as collapsed.
            if (offset == 1f) {
                listener.onPanelExpanded(this);
            } else {
                listener.onPanelCollapsed(this);
            }
        }
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);
    }
}
