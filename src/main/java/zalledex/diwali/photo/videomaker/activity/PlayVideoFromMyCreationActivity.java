/*
 * Plays one video full screen, taking its location from the "video_path" intent extra and starting
 * playback as soon as the screen is created. A standard media controller drives the video view,
 * and the back image goes through the same back handling as the system back key.
 */
package zalledex.diwali.photo.videomaker.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import zalledex.diwali.photo.videomaker.R;

public class PlayVideoFromMyCreationActivity extends AppCompatActivity implements View.OnClickListener {

    public String videoPath;
    public ImageView backButton;
    public VideoView videoView;

    @Override
    public void onBackPressed() {
        // Delegating to the dispatcher lets any registered back callbacks run before the default
        // finish.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_play_video);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.videoPath = getIntent().getStringExtra("video_path");
        this.videoView = findViewById(R.id.play_video_view);
        // The extra is parsed as a URI string, so its value must already be a form the video view
        // can open.
        this.videoView.setVideoURI(Uri.parse(this.videoPath));
        MediaController mediaController = new MediaController(this);
        // The controller is anchored to the video view and drives it as its player, so its play,
        // pause and seek controls act on this video.
        mediaController.setAnchorView(this.videoView);
        mediaController.setMediaPlayer(this.videoView);
        this.videoView.setMediaController(mediaController);
        this.videoView.start();
        this.backButton = findViewById(R.id.play_video_back);
        this.backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.play_video_back) {
            // Routing through onBackPressed keeps the on-screen back button and the system back
            // key on one exit path.
            onBackPressed();
        }
    }
}
