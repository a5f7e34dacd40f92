package ui;

import java.io.File;

import model.StickerItem;
import sticker.StickerView;
import zalledex.diwali.photo.videomaker.activity.bdayStickerImageActivity;

/**
 * Handles one sticker's delete, select and bring-to-front on the sticker screen.
 */
public class StickerOperationListener implements StickerView.OperationListener {
    public final bdayStickerImageActivity activity;
    public final StickerView view;

    public StickerOperationListener(bdayStickerImageActivity activity, StickerView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Takes the sticker off its page. The page must then be saved again without it, or, with no
     * sticker left on it, lose the copy saved earlier in this visit.
     */
    @Override
    public void onRemove() {
        activity.stickerContainer.removeView(view);
        activity.stickerViews.remove(view);
        if (activity.selectedSticker == view) {
            activity.selectedSticker = null;
        }
        int page = -1;
        for (int i = activity.placedStickers.size() - 1; i >= 0; i--) {
            if (activity.placedStickers.get(i).view == view) {
                page = activity.placedStickers.remove(i).page;
            }
        }
        boolean left = false;
        for (StickerItem sticker : activity.placedStickers) {
            if (sticker.page == page) {
                sticker.pendingSave = true;
                left = true;
            }
        }
        if (!left) {
            new File(activity.tempDir, "image_" + page + ".jpg").delete();
        }
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        stickerView.bringToFront();
    }

    @Override
    public void onSelect(StickerView stickerView) {
        if (activity.selectedSticker != null) {
            activity.selectedSticker.setInEdit(false);
        }
        activity.selectedSticker = stickerView;
        stickerView.setInEdit(true);
    }
}
