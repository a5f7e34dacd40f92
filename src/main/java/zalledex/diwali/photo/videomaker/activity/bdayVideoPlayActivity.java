/*
 * Plays a video file, whose path arrives as the intent's EXTRA_TEXT extra, in a full-screen
 * player, and offers buttons that share it. onCreate wires the views and registers this activity
 * for clicks, seek-bar events and play/pause callbacks, plus separate prepared and completion
 * listener objects. Progress updates run as mRunnable posted on mHandler: restartProgressUpdates
 * clears any pending post and schedules a new one 100 ms later, while seek-bar touches,
 * showControls and onDestroy take it off the queue. The static accessors at the end expose the
 * activity's fields and views to the listener classes built with this activity.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.ui.VideoProgressUpdater;
import app.ui.VideoPreparedListener;
import app.ui.PlayerCompletionListener;
import app.ui.VideoAnimationStartListener;
import app.ui.VideoAnimationListener;

import app.player.VideoPlayerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class bdayVideoPlayActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, VideoPlayerView.PlayPauseListener {

    public VideoPlayerView videoView;
    public String          videoPath;
    public Toolbar         toolbar;
    public File            videoFile;
    public SeekBar         seekBar;
    /**
     * Handler created with no Looper argument, so it binds to the looper of the thread that
     * constructs the activity.
     */
    public Handler         mHandler        = new Handler();
    /**
     * The progress task, built with this activity; it is posted and removed only through mHandler.
     */
    public Runnable        mRunnable       = new VideoProgressUpdater(this);
    /**
     * Written by onStopTrackingTouch through computeSeekPosition, and by setSeekPosition.
     */
    public int             seekPosition;
    /**
     * Boxed Long starting at 0, read and written only through getPlayPosition and setPlayPosition.
     */
    public Long playPosition = 0L;
    /**
     * Cleared when a tap starts playback; otherwise changed through setControlsVisible.
     */
    public boolean         controlsVisible;
    public ImageView       overlayImage;
    public TextView currentTimeText;
    public TextView totalTimeText;

    public bdayVideoPlayActivity() {
    }

    @Override
    public void onClick(View view) {
        // The play button, the overlay image and the player itself share one toggle, so a tap on
        // any of them pauses a playing video or starts a paused one.
        switch (view.getId()) {
            case R.id.btnPlay:
            case R.id.loadImageView:
            case R.id.videoview:
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                    controlsVisible = false;
                }

                break;
            case R.id.btnInstagram:
                shareToApp("com.instagram.android", "Instagram");
                break;
            case R.id.btnWhatsApp:
                shareToApp("com.whatsapp", "Whatsapp");
                break;
            case R.id.llYoutube:
                // The content URI comes from the FileProvider authority, which must match the
                // provider declared for the app. If the file lies outside that provider's paths,
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(this, "zalledex.diwali.photo.videomaker.provider", new File(videoPath));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The shared text joins the app name with a store listing link built from this
                // app's package name. No package is set, so every app that accepts video/mp4
                // appears in the chooser.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+" Create By : https://play.google.com/store/apps/details?id="+getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share Video"));
                break;
            case R.id.btnFacebook:
                shareToApp("com.facebook.katana", "Facebook");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bday_video_play);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Log.i("jj", "onCreate: "+MyApplication.status);
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);

        toolbar = findViewById(R.id.toolbar);
        videoView = findViewById(R.id.videoview);
        currentTimeText = findViewById(R.id.playerCurrentPosition);
        totalTimeText = findViewById(R.id.playerDuration);
        overlayImage = findViewById(R.id.loadImageView);
        seekBar = findViewById(R.id.playerSeekBar);

        setSupportActionBar(toolbar);
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        // With no EXTRA_TEXT extra, videoPath is null and new File throws NullPointerException, so
        // the screen cannot open without the extra.
        videoFile = new File(videoPath);

        videoView.setVideoPath(videoPath);
        // getSupportActionBar returns the toolbar set on the line above, so it is non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("SHARE");
        // The default title is hidden because the custom title view inside the toolbar shows the
        // text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Registers this activity as the PlayPauseListener whose hideControls and showControls
        // overrides appear below.
        videoView.setOnPlayPauseListner(this);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));

        findViewById(R.id.btnPlay).setOnClickListener(this);
        findViewById(R.id.btnFacebook).setOnClickListener(this);
        findViewById(R.id.btnInstagram).setOnClickListener(this);
        findViewById(R.id.btnWhatsApp).setOnClickListener(this);
        findViewById(R.id.llYoutube).setOnClickListener(this);
        videoView.setOnClickListener(this);
        overlayImage.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        videoView.setOnCompletionListener(new PlayerCompletionListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // Playback stops first. Then any pending progress post is removed, so mRunnable cannot run
        // after the activity is gone.
        videoView.stopPlayback();
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses. No onResume is defined, so playback stays paused until the user taps again.
        videoView.pause();
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        // Drops any pending progress post while the user drags the thumb.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        mHandler.removeCallbacks(mRunnable);
        // The bar's max is the video's duration in ms, so its progress is the position to seek to.
        seekPosition = computeSeekPosition(seekbar.getProgress(), videoView.getDuration());
        // After seeking, progress updates restart only when the video is playing, so a paused
        // video is not polled.
        videoView.seekTo(seekbar.getProgress());
        if (videoView.isPlaying())
            restartProgressUpdates();
    }

    public void restartProgressUpdates() {
        try {
            // Removing before posting leaves at most one pending copy of mRunnable from this
            // method.
            mHandler.removeCallbacks(mRunnable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mHandler.postDelayed(mRunnable, 100L);
    }

    public int computeSeekPosition(int percent, int durationMs) {
        // duration is truncated to whole seconds before scaling
        return (int) ((double) percent / 100D * (double) (durationMs / 1000)) * 1000;
    }

    @Override
    public void hideControls() {
        // Restarts progress polling, then fades the overlay from opaque to transparent over 500
        // ms. setFillAfter keeps the overlay at alpha 0 once the fade ends.
        restartProgressUpdates();
        AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
        fade.setDuration(500L);
        fade.setFillAfter(true);
        overlayImage.startAnimation(fade);
        fade.setAnimationListener(new VideoAnimationListener(this));
    }

    @Override
    public void showControls() {
        // Stops progress polling, then fades the overlay back in over 500 ms, holding full opacity
        // after the fade ends.
        if (mHandler != null && mRunnable != null)
            mHandler.removeCallbacks(mRunnable);
        AlphaAnimation fade = new AlphaAnimation(0.0F, 1.0F);
        fade.setDuration(500L);
        fade.setFillAfter(true);
        overlayImage.startAnimation(fade);
        fade.setAnimationListener(new VideoAnimationStartListener(this));
    }

    @SuppressLint("WrongConstant")
    public void shareToApp(String packageName, String appName) {
        // getPackageInfo throws NameNotFoundException when the target package is absent, and the
        // user then gets a toast naming the app. When the package is present, the intent is
        // limited to that package but still goes through a chooser, with read permission granted
        // on the content URI.
        boolean flag = false;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "zalledex.diwali.photo.videomaker.provider", videoFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("video/mp4");
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            flag = true;
        } catch (PackageManager.NameNotFoundException e) {
            flag = false;
        }
        if (flag) {
            intent.setPackage(packageName);
            startActivity(Intent.createChooser(intent, "Share Video"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
        }
    }

    // Accessors used by the player's listener classes.
    public static int setSeekPosition(bdayVideoPlayActivity activity, int position) {
        // Each setter returns the value it stored, so a caller can use the assignment as an
        // expression.
        activity.seekPosition = position;
        return position;
    }

    public static Long setPlayPosition(bdayVideoPlayActivity activity, Long position) {
        activity.playPosition = position;
        return position;
    }

    public static boolean setControlsVisible(bdayVideoPlayActivity activity, boolean visible) {
        activity.controlsVisible = visible;
        return visible;
    }

    public static boolean isControlsVisible(bdayVideoPlayActivity activity) {
        return activity.controlsVisible;
    }

    public static int getSeekPosition(bdayVideoPlayActivity activity) {
        return activity.seekPosition;
    }

    public static VideoPlayerView getVideoView(bdayVideoPlayActivity activity) {
        return activity.videoView;
    }

    public static Long getPlayPosition(bdayVideoPlayActivity activity) {
        return activity.playPosition;
    }

    public static TextView getCurrentTimeText(bdayVideoPlayActivity activity) {
        return activity.currentTimeText;
    }

    public static TextView getTotalTimeText(bdayVideoPlayActivity activity) {
        return activity.totalTimeText;
    }

    public static SeekBar getSeekBar(bdayVideoPlayActivity activity) {
        return activity.seekBar;
    }

    public static Handler getHandler(bdayVideoPlayActivity activity) {
        return activity.mHandler;
    }

    public static Runnable getRunnable(bdayVideoPlayActivity activity) {
        return activity.mRunnable;
    }

    public static ImageView getOverlayImage(bdayVideoPlayActivity activity) {
        return activity.overlayImage;
    }
}
