/*
 * Click handler for Done: it flushes unsaved work on the current page, then rescans the sticker
 * temp folder and swaps saved pages into the shared photo list before closing.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import java.io.File;

import app.model.ImageItem;
import model.StickerItem;
import zalledex.diwali.photo.videomaker.activity.bdayStickerImageActivity;

/**
 * Done on the sticker screen: saves the current page if it has unsaved stickers, puts each page
 * saved in this visit (.StickerTemp/image_<i>.jpg) in place of photo i, and returns OK.
 */
public class StickerDoneListener implements View.OnClickListener {
    public final bdayStickerImageActivity activity;

    public StickerDoneListener(bdayStickerImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.overlayHelper.onEditFinished();
        for (StickerItem sticker : activity.placedStickers) {
            // Only stickers whose page equals currentPage - 1 count; saveStickerImage runs once
            // for each such pending sticker.
            if (sticker.page == activity.currentPage - 1 && sticker.pendingSave) {
                activity.saveStickerImage();
                sticker.pendingSave = false;
            }
        }
        int count = activity.myApplication.getSelectedImages().size();
        File[] saved = activity.tempDir.listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            String name = saved[i].getName();
            // Files of 1024 bytes or less are skipped; the index is the name's digits, so
            // image_12.jpg gives 12, and it must be below the selection size.
            if (name.matches("image_\\d+\\.jpg") && saved[i].length() > 1024) {
                int index = Integer.parseInt(name.replaceAll("\\D", ""));
                if (index < count) {
                    ImageItem item = new ImageItem();
                    item.imagePath = saved[i].getPath();
                    activity.myApplication.replaceImage(index, item);
                }
            }
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
