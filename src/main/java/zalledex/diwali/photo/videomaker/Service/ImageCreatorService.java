/*
 * Starting the service bumps currentJob and hands a RenderJob to a new thread. The job reads the
 * picked photo paths and the video size from MyApplication. It trims videoImages back to whole
 * gaps, so that the first gap to redo starts clean. Then, gap by gap, it scales both photos with
 * cover, blends them with transition and saves each frame as a JPEG. currentJob is the shared
 * state that orders the work: each job compares it with its own number before every frame, so a
 * later start or onDestroy makes any older job return at its next frame.
 */
package zalledex.diwali.photo.videomaker.Service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import app.model.ImageItem;
import app.theme.ThemeType;
import app.util.AppPaths;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * Renders the video's frames: 30 per gap between neighbouring photos, in the theme's transition,
 * at the video size, into the theme's folder. Each frame's path joins MyApplication.videoImages as
 * soon as it is written. A new start stops the running job and renders from where the photos
 * changed.
 */
public class ImageCreatorService extends Service {
    /**
     * A gap's frames take indices gap * 30 to gap * 30 + 29. With 5 photos there are 4 gaps, which
     * makes 120 frames. create_VideoService uses the same constant to count the frames it waits
     * for and to set the frame rate.
     */
    public static final int FRAMES_PER_GAP = 30;
    /**
     * Cleared on every start. Only a job that finishes every gap while it is still the current one
     * sets it. A job that is stopped or that fails leaves it false.
     */
    public static boolean isFinished;
    /** The running job; a job that is no longer the latest stops. */
    public static volatile int currentJob;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent or a missing extra both give null, which makes the job use
        // MyApplication.selectedTheme.
        String theme = intent == null ? null : intent.getStringExtra("selected_theme");
        isFinished = false;
        // The increment comes before the new thread starts, so the previous job sees a mismatch at
        // its next frame check and returns.
        new Thread(new RenderJob(++currentJob, theme)).start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Bumping the counter without starting a job stops the running job at its next frame.
        currentJob++;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The photo scaled to cover the video size, centred.
     */
    public static Bitmap cover(String path, int width, int height) {
        // decodeFile gives null for an unreadable file, and the frame is then returned blank.
        Bitmap photo = BitmapFactory.decodeFile(path);
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (photo != null) {
            // The larger of the two ratios makes the photo fill both sides; the overflow is
            // centred and cropped. For a 1000x500 photo in 720x720 the ratios are 0.72 and 1.44,
            // so the scale is 1.44. The photo becomes 1440x720 and is shifted x by (720 - 1440) /
            // 2 = -360, with y 0.
            float scale = Math.max((float) width / photo.getWidth(), (float) height / photo.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - photo.getWidth() * scale) / 2, (height - photo.getHeight() * scale) / 2);
            new Canvas(frame).drawBitmap(photo, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return frame;
    }

    /**
     * Frame t (0 to 1) of the theme's transition from one photo to the next.
     */
    public static Bitmap transition(ThemeType theme, Bitmap from, Bitmap to, float t) {
        // Both bitmaps come from cover with the same size, so the output takes its size from the
        // first one.
        int width = from.getWidth(), height = from.getHeight();
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (theme == ThemeType.Slide) {
            // The photos move left together. At t = 0.5 with width 720, the old one is drawn at x
            // -360 and the new one at 360.
            canvas.drawBitmap(from, -t * width, 0, paint);
            canvas.drawBitmap(to, (1 - t) * width, 0, paint);
        } else if (theme == ThemeType.Zoom) {
            canvas.drawBitmap(to, 0, 0, paint);
            Matrix grow = new Matrix();
            // The old photo grows about the centre and fades over the new one. At t = 0.5 it is
            // scaled by 1.5 with alpha round(127.5) = 128.
            grow.setScale(1 + t, 1 + t, width / 2f, height / 2f);
            paint.setAlpha(Math.round((1 - t) * 255));
            canvas.drawBitmap(from, grow, paint);
        } else {
            canvas.drawBitmap(from, 0, 0, paint);
            paint.setAlpha(Math.round(t * 255));
            canvas.drawBitmap(to, 0, 0, paint);
        }
        return frame;
    }

    /**
     * One rendering of the frames, for one theme.
     */
    public static class RenderJob implements Runnable {
        public final int job;
        public final String themeName;

        public RenderJob(int job, String themeName) {
            this.job = job;
            this.themeName = themeName;
        }

        @Override
        public void run() {
            ThemeType theme = themeName == null ? MyApplication.selectedTheme : ThemeType.valueOf(themeName);
            // Frame files are named by index in one folder per theme, so a re-render overwrites
            // the files it replaces.
            File folder = AppPaths.getThemeFolder(theme.toString());
            folder.mkdirs();
            ArrayList<String> photos = new ArrayList<>();
            // The paths are copied once; selection changes made while the job runs are not seen.
            for (ImageItem item : MyApplication.instance.getSelectedImages()) {
                photos.add(item.imagePath);
            }
            int width = MyApplication.videoWidth, height = MyApplication.videoHeight;
            // This counts the gaps already complete. With 75 frames it gives 2, and the trim below
            // drops the partial gap's frames 60 to 74.
            int from = MyApplication.videoImages.size() / FRAMES_PER_GAP;
            // When the photos changed, from is capped at imageLimit and floored at 0. The flags
            // are then reset, so a later start without changes resumes. For example, 90 frames and
            // imageLimit 1 give from 1, and the list is cut to 30.
            if (MyApplication.imagesChanged) {
                from = Math.max(0, Math.min(from, MyApplication.imageLimit));
                MyApplication.imagesChanged = false;
                MyApplication.imageLimit = Integer.MAX_VALUE;
            }
            synchronized (MyApplication.videoImages) {
                while (MyApplication.videoImages.size() > from * FRAMES_PER_GAP) {
                    MyApplication.videoImages.remove(MyApplication.videoImages.size() - 1);
                }
            }
            try {
                // With fewer than 2 photos there is no gap, so the job at once counts as finished.
                for (int gap = from; gap < photos.size() - 1; gap++) {
                    Bitmap first = cover(photos.get(gap), width, height);
                    Bitmap second = cover(photos.get(gap + 1), width, height);
                    for (int k = 0; k < FRAMES_PER_GAP; k++) {
                        // A superseded job returns before writing, so it adds no frame to the list
                        // after a newer job has trimmed it.
                        if (job != currentJob) {
                            return;
                        }
                        int index = gap * FRAMES_PER_GAP + k;
                        // For example, gap 2 and k 5 give index 65 and the file frame_00065.jpg.
                        File file = new File(folder, String.format(Locale.US, "frame_%05d.jpg", index));
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            transition(theme, first, second, (float) k / FRAMES_PER_GAP).compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        // The path is added only after the stream has closed, so readers of the
                        // list see only complete files.
                        MyApplication.videoImages.add(file.getPath());
                    }
                }
                if (job == currentJob) {
                    isFinished = true;
                }
            } catch (Exception e) {
                // A failure ends the job with the frames written so far still listed and
                // isFinished left false.
                Log.e("ImageCreatorService", "Rendering stopped", e);
            }
        }
    }
}
