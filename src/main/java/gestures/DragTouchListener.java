/*
 * Turns touches on a view into its translation, scale and rotation. One finger's raw screen
 * movement shifts the view. With two fingers, their distance and angle, compared with their values
 * when the second finger landed, set the scale and rotation. Every event is consumed, and the
 * callback hears when the last finger lifts.
 */
package gestures;

import android.view.MotionEvent;
import android.view.View;

import app.callback.EditCallback;

/**
 * Lets the user move the touched view with one finger, and scale and rotate it with two. The view
 * keeps the result as its translation, scale and rotation, so drawing its parent shows it.
 */
public class DragTouchListener implements View.OnTouchListener {
    public final EditCallback callback;
    public float lastX, lastY;
    public float startDistance, startAngle, startScale, startRotation;

    public DragTouchListener(EditCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startAngle = angle(event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: startScale 1, startDistance 200 and a current distance of 300 give
                // scale 1.5, and an angle going from 10 to 40 degrees adds 30 to startRotation.
                // startDistance is 0 before a second finger lands and after one lifts, which sends
                // moves to dragging and avoids dividing by zero.
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    float scale = startScale * distance(event) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // These are updated on every move, pinch included, so a later drag measures from
                // the latest point.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startDistance = 0;
                break;
            case MotionEvent.ACTION_UP:
                callback.onEditFinished();
                break;
        }
        return true;
    }

    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
