/*
 * Click handler that asks the media scanner to scan the row's video file. The MIME type is left
 * null so the scanner infers it from the file, and ScanCompletedListener receives the adapter for
 * the result.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayMyCreationActivity;

public class ScanFileClickListener implements View.OnClickListener {
    public final bdayMyCreationActivity.VideoListAdapter adapter;
    public final int position;

    public ScanFileClickListener(bdayMyCreationActivity.VideoListAdapter videoListAdapter, int i) {
        this.adapter = videoListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        String str = this.adapter.paths.get(this.position);
        MediaScannerConnection.scanFile(this.adapter.context, new String[]{str}, null, new ScanCompletedListener(this.adapter));
    }
}
