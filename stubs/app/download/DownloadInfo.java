// Part of the stand-in for a download manager that no registry serves.
package app.download;

import android.net.Uri;

/**
 * One file to download: from where, to which file, and who hears how it goes.
 */
public class DownloadInfo {
    public final Uri sourceUri;
    public Uri destinationUri;
    public Priority priority;
    public DownloadStatusListener statusListener;
    /** Given by the downloader when the request is added. */
    public int downloadId;

    public DownloadInfo(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public enum Priority {
        LOW
    }
}
