/*
 * A start clears the cancel flag, enters the foreground and runs an ExportJob on its own thread.
 * The job polls videoImages until the renderer has produced every frame, encodes them with jcodec
 * into a scratch file, then muxes that file with the song using mp4parser into a timestamped file.
 * Report objects carry progress to the main thread: phase 0 while waiting, phase 1 while encoding,
 * and phase 2 with the saved path. Its finally block deletes the scratch file, deletes the output
 * unless it was saved, and stops the service whether the job succeeds, fails or is cancelled.
 */
package zalledex.diwali.photo.videomaker.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.Codec;
import org.jcodec.common.Format;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.mp4parser.Container;
import org.mp4parser.muxer.FileDataSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AppendTrack;
import org.mp4parser.muxer.tracks.ClippedTrack;
import org.mp4parser.muxer.tracks.MP3TrackImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.audio.WavTrack;
import app.callback.PlaybackCallback;
import app.model.MusicData;
import app.util.AppPaths;
import zalledex.diwali.photo.videomaker.ProgressActivity;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * Exports the video: waits for the rendered frames (preparing), encodes them as H.264 with the
 * chosen frame drawn over each, each photo gap lasting the chosen seconds (creating), adds the
 * song cut to the video's length, and saves the MP4 in the app's folder. Progress and the file go
 * to MyApplication's callback on the main thread. Setting MyApplication.isVideoCancelled stops it
 * and removes its files. While it runs, its notification opens the progress screen.
 */
public class create_VideoService extends Service {
    /**
     * The notification channel id, which is needed from API 26.
     */
    public static final String CHANNEL = "export";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyApplication.isVideoCancelled = false;
        // The service enters the foreground before the long work starts, with notification id 1.
        startForeground(1, notification());
        new Thread(new ExportJob(this)).start();
        return START_NOT_STICKY;
    }

    public Notification notification() {
        // An explicit mutability flag is required for PendingIntents on newer Android versions.
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, ProgressActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Channels exist from API 26. Creating one with an id that already exists updates that
            // channel rather than adding a second.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.creating_video), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setContentTitle(getString(R.string.creating_video)).setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentIntent(open).build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The frame as the encoder takes it: RGB bytes, each less 128.
     */
    public static Picture toPicture(Bitmap frame) {
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        byte[] data = picture.getPlaneData(0);
        for (int i = 0; i < pixels.length; i++) {
            // Pixel i fills bytes 3i to 3i+2 as red, green and blue, and alpha is dropped. Each
            // channel is shifted from 0..255 to -128..127, so red 200 becomes 72.
            data[3 * i] = (byte) (((pixels[i] >> 16) & 0xFF) - 128);
            data[3 * i + 1] = (byte) (((pixels[i] >> 8) & 0xFF) - 128);
            data[3 * i + 2] = (byte) ((pixels[i] & 0xFF) - 128);
        }
        return picture;
    }

    /**
     * Writes the silent video's tracks and the song, repeated as needed and cut to the given
     * length, into out.
     */
    public static void mux(File video, String song, double seconds, File out) throws Exception {
        Movie movie = new Movie();
        // The encoder's output is read back, and its tracks are copied as they are.
        for (Track track : MovieCreator.build(video.getPath()).getTracks()) {
            movie.addTrack(track);
        }
        if (song != null && new File(song).isFile()) {
            // The song editor cuts a WAV song as WAV, and the MP4 carries its samples as they are.
            Track music = song.toLowerCase().endsWith(".wav") ? new WavTrack(song) : new MP3TrackImpl(new FileDataSourceImpl(song));
            // The length of one sample is taken from the first sample's duration over the
            // timescale, and every sample is assumed to last as long. If that sample lasts 1152
            // units at timescale 44100 (about 0.026 s) and the video is 8 s, needed is
            // ceil(306.25) = 307.
            double sampleSeconds = (double) music.getSampleDurations()[0] / music.getTrackMetaData().getTimescale();
            int needed = (int) Math.ceil(seconds / sampleSeconds);
            ArrayList<Track> parts = new ArrayList<>();
            int have = 0;
            // The whole song is appended until enough samples exist. A 200-sample song with needed
            // 307 gives two copies (400 samples), which are clipped to 307.
            while (have < needed) {
                parts.add(music);
                have += music.getSamples().size();
            }
            // A single copy is used as it is; more copies are joined.
            Track looped = parts.size() == 1 ? music : new AppendTrack(parts.toArray(new Track[0]));
            movie.addTrack(new ClippedTrack(looped, 0, needed));
        }
        Container container = new DefaultMp4Builder().build(movie);
        try (FileOutputStream output = new FileOutputStream(out)) {
            container.writeContainer(output.getChannel());
        }
    }

    /**
     * One export, from the frames to the saved file.
     */
    public static class ExportJob implements Runnable {
        public final create_VideoService service;
        /**
         * Reports are posted to the main looper, so the callbacks run on the UI thread.
         */
        public final Handler mainThread = new Handler(Looper.getMainLooper());

        public ExportJob(create_VideoService service) {
            this.service = service;
        }

        public void report(int phase, float percent, String path) {
            mainThread.post(new Report(phase, percent, path));
        }

        @Override
        public void run() {
            MyApplication app = MyApplication.instance;
            // This matches the renderer's count: 5 photos give 4 gaps, which is 120 frames.
            int total = (app.getSelectedImages().size() - 1) * ImageCreatorService.FRAMES_PER_GAP;
            File scratch = new File(AppPaths.appDirectory, "test1.mp4");
            // The millisecond timestamp keeps each export from overwriting an earlier one.
            File out = new File(AppPaths.appDirectory, "video_" + System.currentTimeMillis() + ".mp4");
            SeekableByteChannel channel = null;
            boolean saved = false;
            try {
                // Polls every 100 ms. With 60 of 120 frames ready the report shows 50.
                while (MyApplication.videoImages.size() < total && !MyApplication.isVideoCancelled) {
                    report(0, MyApplication.videoImages.size() * 100f / total, null);
                    Thread.sleep(100);
                }
                // This is also reached after a cancel. In that case the encoding loop below does
                // not run, and the mux step is skipped.
                report(0, 100, null);
                AppPaths.appDirectory.mkdirs();
                channel = NIOUtils.writableChannel(scratch);
                float speed = app.getImageDuration();
                // The frame rate is 30000 / round(speed * 1000), so one gap of 30 frames lasts
                // speed seconds. For example, 2.5 s gives 30000 / 2500 = 12 fps.
                SequenceEncoder encoder = new SequenceEncoder(channel, Rational.R(ImageCreatorService.FRAMES_PER_GAP * 1000, Math.round(speed * 1000)),
                        Format.MOV, Codec.H264, null);
                // The chosen frame overlay is optional and is decoded once for all frames.
                Bitmap overlay = AppPaths.frameFile.isFile() ? BitmapFactory.decodeFile(AppPaths.frameFile.getPath()) : null;
                for (int k = 0; k < total && !MyApplication.isVideoCancelled; k++) {
                    // Each stored JPEG is decoded again and passed through cover at the video
                    // size.
                    Bitmap frame = ImageCreatorService.cover(MyApplication.videoImages.get(k), MyApplication.videoWidth, MyApplication.videoHeight);
                    if (overlay != null) {
                        new Canvas(frame).drawBitmap(overlay, null, new android.graphics.Rect(0, 0, frame.getWidth(), frame.getHeight()), null);
                    }
                    encoder.encodeNativeFrame(toPicture(frame));
                    // Encoding progress counts frames done: frame index 59 of 120 reports 50.
                    report(1, (k + 1) * 100f / total, null);
                }
                // Finishing writes the container's index. The channel is closed before mux so mux
                // reads a complete file; the close in finally covers failures that happen earlier.
                encoder.finish();
                NIOUtils.closeQuietly(channel);
                if (!MyApplication.isVideoCancelled) {
                    MusicData music = app.getMusicData();
                    // The audio length is the video's length: 120 frames at 2.5 s a gap give 120 *
                    // 2.5 / 30 = 10 s.
                    mux(scratch, music == null ? null : music.path, total * speed / ImageCreatorService.FRAMES_PER_GAP, out);
                    // saved is set only after mux returns, so any failure before that leaves the
                    // output to be deleted.
                    saved = true;
                }
            } catch (Exception e) {
                Log.e("create_VideoService", "Export failed", e);
            } finally {
                NIOUtils.closeQuietly(channel);
                scratch.delete();
                if (saved) {
                    // A cancel or a failure sends no phase 2 report; the callback gets only the
                    // earlier progress.
                    report(2, 100, out.getPath());
                } else {
                    out.delete();
                }
                // Passing true also removes the foreground notification.
                service.stopForeground(true);
                service.stopSelf();
            }
        }
    }

    /**
     * One progress event for the callback, on the main thread.
     */
    public static class Report implements Runnable {
        public final int phase;
        public final float percent;
        public final String path;

        public Report(int phase, float percent, String path) {
            this.phase = phase;
            this.percent = percent;
            this.path = path;
        }

        @Override
        public void run() {
            PlaybackCallback callback = MyApplication.instance.getCallback();
            // Without a registered callback the report is dropped.
            if (callback == null) {
                return;
            }
            // 0 is preparing, 1 is creating; any other phase finishes with the path.
            if (phase == 0) {
                callback.onPreparingProgress(percent);
            } else if (phase == 1) {
                callback.onCreatingProgress(percent);
            } else {
                callback.onProgressFinish(path);
            }
        }
    }
}
