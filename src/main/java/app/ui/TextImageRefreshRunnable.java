package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayTextImageActivity;

/**
 * Passes index a() - 1 to i() on the thumbnail list, then refreshes the preview.
 */
public class TextImageRefreshRunnable implements Runnable {

    public final bdayTextImageActivity activity;

    public TextImageRefreshRunnable(bdayTextImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        bdayTextImageActivity.getThumbList(activity).i(bdayTextImageActivity.getThumbAdapter(activity).a() - 1);
        bdayTextImageActivity.refreshPreview(activity);
    }
}
