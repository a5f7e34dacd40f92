/*
 * Shows a just-made video with a position readout, then offers buttons that send it to a given app
 * package or to a general chooser. onCreate reads the path from the intent's EXTRA_TEXT extra and
 * asks the media scanner to index the file. It probes the file's size with a temporary MediaPlayer
 * to enlarge the container for portrait clips, then starts the VideoView and the progress loop.
 * updateProgress refreshes the bar and the mm:ss labels and posts progressUpdater on handler every
 * 10 ms until onDestroy removes it. onPause and onResume pause and restart playback and swap the
 * play/pause icon; pressing back returns to MainActivity.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.splash.AppConfig;

import app.ui.VideoShareRunnable;
import app.ui.VideoCompletionListener;
import app.ui.HomeNavigationListener;
import app.ui.MyCreationNavListener;
import app.ui.VideoPlayPauseListener;

import app.util.StringBuilderHelper;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.Splash.Splesh.MainActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class bdayVideoShareActivity extends Activity implements View.OnClickListener {
    public VideoView videoView;
    public ImageView replayButton, backButton;
    public RelativeLayout videoContainer;
    public LinearLayout  whatsappButton, facebookButton, instagramButton, hikeButton, shareAllButton;
    public String videoPath;
    public TextView positionText, durationText;
    public SeekBar progressBar;
    public ImageView playPauseButton;
    /**
     * Built with this activity and posted on handler by updateProgress.
     */
    public Runnable progressUpdater = new VideoShareRunnable(this);
    public Handler handler = new Handler();
    /**
     * Holds the last content URI built by a targeted share button. The share-all branch builds its
     * own and does not store it.
     */
    public Uri   shareUri;

    public void updateProgress()
    {
        // The max is reset to the duration on every tick, so the bar's progress unit is
        // milliseconds.
        progressBar.setMax(videoView.getDuration());
        // Minutes and leftover seconds come from the position in ms. For example, 125000 ms gives
        // toMinutes 2 and toSeconds 125 - 120 = 5, shown as "02:05". Minutes are not capped at 59,
        // so 3725000 ms shows as "62:05".
        positionText.setText(String.format("%02d:%02d", new Object[] { Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition())), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoView.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition())))}));
        durationText.setText(String.format("%02d:%02d", new Object[] { Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration())), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(videoView.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration())))}));
        progressBar.setProgress(videoView.getCurrentPosition());
        // Schedules the next refresh 10 ms later on the handler's thread.
        handler.postDelayed(progressUpdater, 10);
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(this, MainActivity.class);
        // An existing MainActivity is brought forward with the activities above it cleared,
        // and this screen also finishes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view)
    {
        // The File is rebuilt on each click. Every share branch checks that the file exists first,
        // and shows a generic error toast and returns when it does not.
        File file = new File(videoPath);
        switch (view.getId()) {
            case R.id.llHike:
                if (file.exists()) {
                    shareUri = FileProvider.getUriForFile(this, "zalledex.diwali.photo.videomaker.provider", new File(videoPath));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_TEXT, AppConfig.appName+"\nCreated By : "+AppConfig.playStoreUrl);
                    intent.putExtra(Intent.EXTRA_STREAM, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? shareUri : Uri.fromFile(new File(videoPath)));
                    try {
                        // setPackage sends the intent straight to that app with no chooser. If the
                        // app is absent, startActivity throws ActivityNotFoundException, which the
                        // catch turns into a "not installed" toast.
                        intent.setPackage("com.bsb.hike");
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Hike doesn't installed", Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Something wen't wrong", Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }

                break;
            // Same flow as the branch above, aimed at a different package with its own toast text.
            case R.id.llInstragram:
                if (file.exists()) {
                    shareUri = FileProvider.getUriForFile(this, "zalledex.diwali.photo.videomaker.provider", new File(videoPath));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_TEXT, AppConfig.appName+"\nCreated By : "+AppConfig.playStoreUrl);
                    intent.putExtra(Intent.EXTRA_STREAM,  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? shareUri : Uri.fromFile(new File(videoPath)));
                    try {
                        intent.setPackage("com.instagram.android");
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Something wen't wrong", Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }

                break;
            case R.id.llShareAll:
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_TEXT, AppConfig.appName+"\nCreated By : "+AppConfig.playStoreUrl);
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "zalledex.diwali.photo.videomaker.provider", new File(videoPath)));
                    startActivity(Intent.createChooser(intent, "Share Video using"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Something wen't wrong", Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                break;
            // Same flow as the first share branch, for another package.
            case R.id.llWhatsApp:
                if (file.exists()) {
                    shareUri = FileProvider.getUriForFile(this, "zalledex.diwali.photo.videomaker.provider", new File(videoPath));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_TEXT, AppConfig.appName+"\nCreated By : "+AppConfig.playStoreUrl);
                    intent.putExtra(Intent.EXTRA_STREAM,  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? shareUri : Uri.fromFile(new File(videoPath)));
                    try {
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Something wen't wrong", Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }

                break;
            // Same flow as the first share branch, for another package.
            case R.id.llFacebook:
                if (file.exists()) {
                    shareUri = FileProvider.getUriForFile(this, "zalledex.diwali.photo.videomaker.provider", new File(videoPath));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_TEXT, AppConfig.appName+"\nCreated By : "+AppConfig.playStoreUrl);
                    intent.putExtra(Intent.EXTRA_STREAM,  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? shareUri : Uri.fromFile(new File(videoPath)));
                    try {
                        intent.setPackage("com.facebook.katana");
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Something wen't wrong", Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Full-screen flags are set before the layout is inflated.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.share_with);
        videoView = findViewById(R.id.videoView);
        replayButton = findViewById(R.id.deleteVideo);
        backButton = findViewById(R.id.imageView1);
        videoContainer = findViewById(R.id.videoContainer);
        positionText = findViewById(R.id.position);
        durationText = findViewById(R.id.duration);
        playPauseButton = findViewById(R.id.pausePlay);
        progressBar = findViewById(R.id.progress);
        whatsappButton = findViewById(R.id.llWhatsApp);
        facebookButton = findViewById(R.id.llFacebook);
        instagramButton = findViewById(R.id.llInstragram);
        hikeButton = findViewById(R.id.llHike);
        shareAllButton = findViewById(R.id.llShareAll);
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        // Asks the media scanner to index the new file so that gallery apps can list it. No
        // completion callback is passed.
        MediaScannerConnection.scanFile(this, new String[] { videoPath }, new String[] { "video/*" }, null);
        // The temporary player is prepared synchronously just to read the video's width and
        // height. A null or unreadable path throws, and the catch only logs it.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepare();
            // For portrait video (width less than height), the container gets full
            // width and zero height with weight 9.1. Its height then comes from its
            // weighted share of the parent LinearLayout.
            if (mediaPlayer.getVideoWidth() < mediaPlayer.getVideoHeight()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                layoutParams.weight = 9.1f;
                videoContainer.setLayoutParams(layoutParams);
            }
            // The replay button appears only when the probe succeeded, because an
            // exception skips this line.
            replayButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.d("MYTAGLOG", StringBuilderHelper.create("Exception : ").append(e.getMessage()).toString());
            e.printStackTrace();
        }
        // The probe player is always released after the try/catch, whether or not preparing it
        // succeeded.
        mediaPlayer.release();
        try{
            videoView.setVideoPath(videoPath);
            videoView.setOnCompletionListener(new VideoCompletionListener(this));
            videoView.start();
            // The first updateProgress call starts the refresh loop. If anything in this block
            // throws, the error is printed and the listeners below are still attached.
            updateProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton.setOnClickListener(new HomeNavigationListener(this));
        replayButton.setOnClickListener(new MyCreationNavListener(this));
        playPauseButton.setOnClickListener(new VideoPlayPauseListener(this));
        // The bar is display-only; disabling it blocks the user from dragging it.
        progressBar.setEnabled(false);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        hikeButton.setOnClickListener(this);
        shareAllButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        // The empty catch swallows any failure here, so super.onPause always runs.
        try {
            videoView.pause();
            playPauseButton.setImageResource(R.drawable.ic_play);
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The progress loop reposts itself, so it is taken off the queue with the screen.
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            // Restarts playback on every resume, including the first one right after onCreate has
            // already started it.
            videoView.start();
            playPauseButton.setImageResource(R.drawable.ic_pause);
        }
    }
}
