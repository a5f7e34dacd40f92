// Stand-in for a download manager that no registry serves: downloads over HTTP on a few worker
// threads and reports progress, failure and completion on the main thread.
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Downloader {
    public final ExecutorService workers;
    public final Handler mainThread = new Handler(Looper.getMainLooper());
    public final AtomicInteger lastId = new AtomicInteger();

    public Downloader(int threads) {
        workers = Executors.newFixedThreadPool(threads);
    }

    /**
     * Queues the download and returns its id.
     */
    public int add(DownloadInfo request) {
        request.downloadId = lastId.incrementAndGet();
        workers.execute(new Download(this, request));
        return request.downloadId;
    }

    /**
     * One download: the progress is the part of Content-Length written, and ends at 100.
     */
    public static class Download implements Runnable {
        public final Downloader downloader;
        public final DownloadInfo request;

        public Download(Downloader downloader, DownloadInfo request) {
            this.downloader = downloader;
            this.request = request;
        }

        @Override
        public void run() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.sourceUri.toString()).openConnection();
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    report(new Report(request, code, "HTTP " + code));
                    return;
                }
                long total = connection.getContentLengthLong();
                File target = new File(request.destinationUri.getPath());
                target.getParentFile().mkdirs();
                long written = 0;
                int shown = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                        written += n;
                        int progress = total > 0 ? (int) Math.min(99, written * 100 / total) : 0;
                        if (progress != shown) {
                            shown = progress;
                            report(new Report(request, total, written, progress));
                        }
                    }
                }
                report(new Report(request, total, written, 100));
                report(new Report(request));
            } catch (Exception e) {
                report(new Report(request, -1, String.valueOf(e.getMessage())));
            }
        }

        public void report(Report report) {
            downloader.mainThread.post(report);
        }
    }

    /**
     * One event for the listener: progress, failure (with a code) or completion.
     */
    public static class Report implements Runnable {
        public final DownloadInfo request;
        public final int kind;
        public long total, written;
        public int progress, errorCode;
        public String message;

        Report(DownloadInfo request, long total, long written, int progress) {
            this.request = request;
            this.kind = 0;
            this.total = total;
            this.written = written;
            this.progress = progress;
        }

        Report(DownloadInfo request, int errorCode, String message) {
            this.request = request;
            this.kind = 1;
            this.errorCode = errorCode;
            this.message = message;
        }

        Report(DownloadInfo request) {
            this.request = request;
            this.kind = 2;
        }

        @Override
        public void run() {
            if (kind == 0) {
                request.statusListener.onProgress(request, total, written, progress);
            } else if (kind == 1) {
                request.statusListener.onDownloadFailed(request, errorCode, message);
            } else {
                request.statusListener.onDownloadComplete(request);
            }
        }
    }
}
