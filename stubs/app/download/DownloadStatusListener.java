// Part of the stand-in for a download manager that no registry serves.
package app.download;

/**
 * Told about one download, on the main thread.
 */
public interface DownloadStatusListener {
    void onDownloadComplete(DownloadInfo request);

    void onDownloadFailed(DownloadInfo request, int errorCode, String errorMessage);

    void onProgress(DownloadInfo request, long totalBytes, long downloadedBytes, int progress);
}
