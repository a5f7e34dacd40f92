/*
 * Runnable that refreshes playback progress every 100 ms. It copies the video view's position into
 * the seek position and the seek bar, advances the stored play position by 100 and rewrites both
 * time labels, then reposts itself to the activity's handler.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPlayActivity;

import app.util.AppPaths;

public class VideoProgressUpdater implements Runnable {
    public final bdayVideoPlayActivity activity;
    public VideoProgressUpdater(bdayVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs only while the controls are hidden; once they are visible it is not reposted, and
        // updates stop until the runnable is posted again.
        if (!bdayVideoPlayActivity.isControlsVisible(this.activity)) {
            bdayVideoPlayActivity.setSeekPosition(this.activity, bdayVideoPlayActivity.getVideoView(this.activity).getCurrentPosition());
            bdayVideoPlayActivity.setPlayPosition(this.activity, Long.valueOf(bdayVideoPlayActivity.getPlayPosition(this.activity).longValue() + 100));
            bdayVideoPlayActivity.getCurrentTimeText(this.activity).setText(AppPaths.formatDuration(bdayVideoPlayActivity.getVideoView(this.activity).getCurrentPosition()));
            bdayVideoPlayActivity.getTotalTimeText(this.activity).setText(AppPaths.formatDuration(bdayVideoPlayActivity.getVideoView(this.activity).getDuration()));
            bdayVideoPlayActivity.getSeekBar(this.activity).setProgress(bdayVideoPlayActivity.getSeekPosition(this.activity));
        bdayVideoPlayActivity.getHandler(this.activity).postDelayed(this, 100);
        }
    }
}
