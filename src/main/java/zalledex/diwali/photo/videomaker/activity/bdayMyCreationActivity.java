/*
 * Lists the .mp4 files found in a "Diwali Video Maker" folder at the root of external storage,
 * sorted by FileNewestFirstComparator. Each row shows the file's name, duration, size and a
 * thumbnail, and its play, delete, share and rename buttons are wired to listener objects.
 * refreshView rescans the folder and builds a new adapter; refreshVideos exposes it statically.
 * The static path list is also published as AppConfig.videoFiles. Back returns to StartActivity.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.splash.AppConfig;
import app.ui.OpenStartClickListener;
import app.ui.FileNewestFirstComparator;
import app.ui.ScanFileClickListener;
import app.ui.DeleteDialogClickListener;
import app.ui.PlayVideoClickListener;
import app.ui.VideoMenuClickListener;

import com.bumptech.glide.Glide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.StartActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class bdayMyCreationActivity extends AppCompatActivity {

    /**
     * Replaced by a new list on every scan; the same object goes to AppConfig.videoFiles and to
     * the adapter.
     */
    public static ArrayList<String> videoPaths;
    /**
     * Raw folder listing, including entries that are not videos.
     */
    public File[] videoFiles = null;
    public TextView emptyText;
    public ImageView backButton;
    public RecyclerView videoRecycler;

    public static void refreshVideos(bdayMyCreationActivity context) {
        context.refreshView();
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        startActivity(new Intent(this,StartActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bday_my_creations);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.backButton = findViewById(R.id.back);
        this.backButton.setOnClickListener(new OpenStartClickListener(this));

        this.emptyText = findViewById(R.id.emptyView);
        this.videoRecycler = findViewById(R.id.rv_frag_video);

        // Runs after the views are looked up, since refreshView uses emptyText and videoRecycler.
        refreshView();
    }


    /**
     * If the folder is missing or is not a directory, the list stays empty. The match is a
     * case-sensitive contains, so "clip.mp4.tmp" is listed and "clip.MP4" is not.
     */
    public void loadVideoFiles() {
        videoPaths = new ArrayList<String>();
        //path of the app's folder on the sdcard
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "Diwali Video Maker");
        if (downloadDir.isDirectory()) {
            this.videoFiles = downloadDir.listFiles();
            // A folder that cannot be listed shows as empty.
            if (this.videoFiles == null) this.videoFiles = new File[0];
            // Sorting comes before filtering, so the paths keep the comparator's order.
            Arrays.sort(videoFiles, new FileNewestFirstComparator(bdayMyCreationActivity.this));
            for (File video : videoFiles) {
                if (video.getName().contains(".mp4"))
                    videoPaths.add(video.getAbsolutePath());
            }
        }
        // The delete listeners read the same list to tell when the last video is gone.
        AppConfig.videoFiles = videoPaths;
    }

    @SuppressLint("WrongConstant")
    public final void refreshView() {
        loadVideoFiles();
        Log.d("LOGTAG", "videoList size: " + videoPaths.size());
        if (videoPaths.size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
            videoRecycler.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            videoRecycler.setVisibility(View.VISIBLE);
        }
        //create an adapter over the found video paths
        VideoListAdapter adapter = new VideoListAdapter(this, videoPaths, bdayMyCreationActivity.this);
        videoRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // setting the adapter on the RecyclerView
        videoRecycler.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SuppressLint("WrongConstant")
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 5 is handled. If the first result is a denial and read permission is
        // still not held, the same request is made again; any other code simply returns.
        switch (requestCode) {
            case 5: {

                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                    }
                }
            }
            return;
        }
    }

    public class VideoListAdapter extends RecyclerView.Adapter {
        /**
         * Shared by all rows; it holds the duration of whichever row was bound last.
         */
        public int lastDuration;

        public Context context;
        public List<String> paths;
        /** The screen that shows the list, refreshed after a delete or rename. */
        public bdayMyCreationActivity activity;

        public VideoListAdapter(Context context, ArrayList<String> videos, Activity activity) {
            this.context = context;
            this.paths = videos;
            // The cast requires the passed activity to be a bdayMyCreationActivity, or it throws
            // ClassCastException.
            this.activity = (bdayMyCreationActivity) activity;

        }

        @Override
        public int getItemCount() {
            return paths.size();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_list, viewGroup, false);
            return new VideoViewHolder(this, v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder videoViewHolder, int position) {

            VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) videoViewHolder;

            // This position is used both for the lookups and for the listeners created below.
            int currentPos = holder.getAdapterPosition();

            holder.titleText.setText(new File(paths.get(currentPos)).getName());

            try {
                // MediaPlayer.create returns null when the file cannot be opened; that row shows a
                // zero duration. The player is only read for the duration and then released.
                MediaPlayer mp = MediaPlayer.create(this.context, Uri.parse(paths.get(currentPos)));
                this.lastDuration = mp != null ? mp.getDuration() : 0;
                if (mp != null) mp.release();

                // Seconds are the remainder after whole minutes and are not zero-padded: 125000 ms
                // gives 2 minutes and 125 - 120 = 5 seconds, so "2:5 ".
                String duration = String.format("%d:%d ",
                        TimeUnit.MILLISECONDS.toMinutes(lastDuration),
                        TimeUnit.MILLISECONDS.toSeconds(lastDuration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(lastDuration))
                );
                holder.durationText.setText("Duration : " + duration);
                holder.sizeText.setText("Size : " + formatFileSize(new File(this.paths.get(currentPos))));
                Glide.with(this.context).load(this.paths.get(currentPos)).into(holder.thumbnailView);
                holder.playButton.setOnClickListener(new PlayVideoClickListener(this, currentPos));

                holder.deleteButton.setOnClickListener(new DeleteDialogClickListener(this, currentPos));
                holder.shareButton.setOnClickListener(new ScanFileClickListener(this, currentPos));
                holder.renameButton.setOnClickListener(new VideoMenuClickListener(this, currentPos));
            } catch (NullPointerException ignored) {
            }
        }
        /**
         * Rounds to two decimals by scaling by 100, rounding and dividing back. 500 bytes gives
         * "500.0B", 1536 gives "1.5KB" and 3145728 gives "3.0MB"; a path that is not a regular
         * file gives "Unknown".
         */
        public String formatFileSize(File videoFile) {
            if (!videoFile.isFile()) {
                return "Unknown";
            }
            double length = videoFile.length();
            String size;
            String unit;
            if (length < 1024.0d) {
                size = String.valueOf(length);
                unit = "B";
            } else if (length < 1048576.0d) {
                size = String.valueOf(Math.round((length / 1024.0d) * 100.0d) / 100.0d);
                unit = "KB";
            } else {
                size = String.valueOf(Math.round((length / 1048576.0d) * 100.0d) / 100.0d);
                unit = "MB";
            }
            return size.concat(unit);
        }

        /**
         * The row views are looked up once per inflated layout and reused on each bind.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnailView;
            public TextView titleText;
            public TextView sizeText;
            public TextView durationText;
            public ImageView playButton, shareButton, deleteButton, renameButton;

            public VideoViewHolder(VideoListAdapter videoListAdapter, View view) {
                super(view);
                titleText = view.findViewById(R.id.titleText);
                sizeText = view.findViewById(R.id.sizeText);
                durationText = view.findViewById(R.id.durationText);
                thumbnailView = view.findViewById(R.id.thumbnailView);
                renameButton = view.findViewById(R.id.renameBtn);
                shareButton = view.findViewById(R.id.shareBtn);
                playButton = view.findViewById(R.id.playBtn);
                deleteButton = view.findViewById(R.id.deleteBtn);

            }
        }

    }
}
