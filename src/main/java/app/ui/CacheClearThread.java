/*
 * Clears Glide's disk cache for the preview activity's context on a separate thread, since Glide
 * does not allow clearing the disk cache on the main thread.
 */
package app.ui;

import android.content.Context;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;
import com.bumptech.glide.Glide;

public class CacheClearThread extends Thread {
    public final bdayVideoPreviewActivity activity;

    public CacheClearThread(bdayVideoPreviewActivity bdayVideoPreviewActivity) {
        this.activity = bdayVideoPreviewActivity;
    }

    @Override
    public void run() {
        Glide.get((Context) this.activity).clearDiskCache();
    }
}
