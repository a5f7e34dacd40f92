/*
 * Runs when the media scanner finishes a file and opens a share chooser for that file, wrapped as
 * a content URI.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import zalledex.diwali.photo.videomaker.activity.bdayMyCreationActivity;

/**
 * Once a saved video is scanned into the gallery, offers it through the app's file provider to
 * the apps that share videos.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final bdayMyCreationActivity.VideoListAdapter adapter;

    public ScanCompletedListener(bdayMyCreationActivity.VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        // The authority must match the provider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.adapter.context, "zalledex.diwali.photo.videomaker.provider", new File(path)));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(share, "Share video");
        // Needed because the adapter's context may not be an activity, and starting an activity
        // from a non-activity context requires a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(chooser);
    }
}
