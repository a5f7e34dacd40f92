package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayTextImageActivity;

/**
 * Scrolls the thumbnail list to its last item, then refreshes the preview.
 */
public class TextImageRefreshRunnable implements Runnable {

    public final bdayTextImageActivity activity;

    public TextImageRefreshRunnable(bdayTextImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        bdayTextImageActivity.getThumbList(activity).smoothScrollToPosition(bdayTextImageActivity.getThumbAdapter(activity).getItemCount() - 1);
        bdayTextImageActivity.refreshPreview(activity);
    }
}
