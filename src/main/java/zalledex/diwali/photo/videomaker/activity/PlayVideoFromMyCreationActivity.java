package zalledex.diwali.photo.videomaker.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class PlayVideoFromMyCreationActivity extends AppCompatActivity implements View.OnClickListener {

    public String videoPath;
    public ImageView backButton;
    public VideoView videoView;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558441);
        getWindow().setFlags(1024, 1024);
        // The path is parsed as given, so it needs to be a form Uri.parse accepts, such as a file
        // path or a content URI.
        this.videoPath = getIntent().getStringExtra("video_path");
        this.videoView = (VideoView) findViewById(2131362643);
        this.videoView.setVideoURI(Uri.parse(this.videoPath));
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(this.videoView);
        mediaController.setMediaPlayer(this.videoView);
        this.videoView.setMediaController(mediaController);
        // Playback starts as soon as the screen is created, with no user action.
        this.videoView.start();
        this.backButton = (ImageView) findViewById(2131362147);
        this.backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back button goes through onBackPressed, so both the button and the system back key
        // exit the same way.
        if (view.getId() == 2131362147) {
            onBackPressed();
        }
    }
}
