/*
 * Full-screen progress screen shown while a video is being made. It registers itself as the
 * application's playback callback from resume until stop and posts preparing and creating progress
 * to the UI thread through runnables. When the callback reports the finished path, the path is
 * stored and the hide text is swapped for the show text. Tapping the show text goes through
 * ActivityLauncher, and startVideoPlayback opens the player with the stored path.
 */
package zalledex.diwali.photo.videomaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import zalledex.diwali.photo.videomaker.activity.PlayVideoFromMyCreationActivity;
import zalledex.diwali.photo.videomaker.bdayViews.CircularFillableLoaders;
import zalledex.diwali.photo.videomaker.bdayViews.FreshDownloadView;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import androidx.appcompat.app.AppCompatActivity;

import listeners.ActivityLauncher;
import listeners.ActivityStarter;
import listeners.FillRunnable;
import listeners.ProgressRunnable;

import app.callback.PlaybackCallback;

public class ProgressActivity extends AppCompatActivity implements PlaybackCallback {

    public MyApplication applicationHolder;
    public CircularFillableLoaders loader;
    public FreshDownloadView downloadView;
    public TextView hideButton;
    public String videoPath;
    public TextView showButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_progress);
        // Fullscreen hides the status bar, and keep-screen-on stops the display from sleeping
        // during a long render.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        applicationHolder = MyApplication.instance;
        downloadView = findViewById(R.id.freshDownloadView);
        loader = findViewById(R.id.loader);
        TextView textView = findViewById(R.id.text_show);
        showButton = textView;
        textView.setOnClickListener(new ActivityLauncher(this));
        hideButton = findViewById(R.id.text_hide);

    }

    /**
     * Static forwarders that take the activity as an argument, for use by the listener and
     * runnable classes.
     */
    public static void startVideoPlaybackFor(ProgressActivity progressActivity) {
        progressActivity.startVideoPlayback();
    }

    public static CircularFillableLoaders getLoader(ProgressActivity progressActivity) {
        return progressActivity.loader;
    }

    public static FreshDownloadView getDownloadView(ProgressActivity progressActivity) {
        return progressActivity.downloadView;
    }

    @SuppressLint("WrongConstant")
    public final void startVideoPlayback() {

        // videoPath is set only by onProgressFinish, so before that call the extra carries null.
        Intent intent = new Intent(this, PlayVideoFromMyCreationActivity.class);
        // NEW_TASK together with CLEAR_TOP closes the activities above an existing player instance
        // instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("video_path", videoPath);
        // The start is routed through the loader view instead of being called on the activity
        // directly.
        ActivityStarter.start(loader, intent);

    }

    @Override
    public void onPreparingProgress(float progress) {

        // loader stays null until onCreate has found it, so progress that arrives before then is
        // dropped. The update is posted with runOnUiThread because views must be changed on the UI
        // thread.
        if (loader != null) {
            runOnUiThread(new ProgressRunnable(this, progress));
        }

    }

    @Override
    public void onCreatingProgress(float progress) {

        // The fill level follows the same rule as onPreparingProgress.
        if (loader != null) {
            runOnUiThread(new FillRunnable(this, progress));
        }

    }

    @Override
    public void onProgressFinish(String path) {

        // The stored path is the one that startVideoPlayback later puts in the intent.
        videoPath = path;
        showButton.setVisibility(View.VISIBLE);
        hideButton.setVisibility(View.GONE);

    }

    /**
     * Left empty, so the back key does nothing while this screen is shown.
     */
    @Override
    public void onBackPressed() {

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
    public void onResume() {
        super.onResume();
        // Progress is received only from onResume until onStop; once the callback is cleared,
        // updates are no longer delivered here.
        applicationHolder.setCallback(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        applicationHolder.setCallback(null);
    }

}
