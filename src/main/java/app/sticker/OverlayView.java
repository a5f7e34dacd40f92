package app.sticker;

import android.content.Context;
import android.view.MotionEvent;

import sticker.StickerView;

/**
 * A sticker of the text-on-photo screen: a picture of a text, moved, scaled and rotated like any
 * sticker. The overlay touched last is the selected one; its delete handle calls the delete
 * callback.
 */
public class OverlayView extends StickerView {
    public static int selectedViewId;
    public final StickerActionCallback actionCallback;

    public OverlayView(Context context, StickerActionCallback actionCallback) {
        super(context);
        this.actionCallback = actionCallback;
    }

    public int getViewId() {
        return getId();
    }

    public void setOperationListener(StickerDeleteCallback callback) {
        setOperationListener(new DeleteOperation(callback));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        int previous = selectedViewId;
        selectedViewId = getViewId();
        boolean handled = super.onTouchEvent(event);
        if (!handled) {
            selectedViewId = previous;
        }
        return handled;
    }

    public interface StickerActionCallback {
    }

    public interface StickerDeleteCallback {
        void onDelete();
    }

    /**
     * The delete handle deletes; a touch on the picture puts the overlay in edit mode.
     */
    public static class DeleteOperation implements OperationListener {
        public final StickerDeleteCallback callback;

        public DeleteOperation(StickerDeleteCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onRemove() {
            callback.onDelete();
        }

        @Override
        public void onBringToFront(StickerView stickerView) {
            stickerView.bringToFront();
        }

        @Override
        public void onSelect(StickerView stickerView) {
            stickerView.setInEdit(true);
        }
    }
}
