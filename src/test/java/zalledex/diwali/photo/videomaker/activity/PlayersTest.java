/*
 * Checks two video players against one fake video. Setup writes a 2048-byte file of zeros and
 * registers it with Robolectric's media player shadow as 5000 ms long, so the players can prepare
 * it even though it holds no real video. The first test passes the path in the video_path extra,
 * and the second passes it in EXTRA_TEXT and drives the play toggle, the seek bar and the share
 * button.
 */
package zalledex.diwali.photo.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import app.util.AppPaths;
import zalledex.diwali.photo.videomaker.R;

/**
 * The two players, started as their callers start them, on a video the device can play.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    File video;

    @Before
    public void videoOnTheDevice() throws Exception {
        AppPaths.appDirectory.mkdirs();
        video = new File(AppPaths.appDirectory, "video_1.mp4");
        Files.write(video.toPath(), new byte[2048]);
        // MediaInfo(5000, 0) gives a 5000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @Test
    public void savedVideoPlaysPausesResumesAndGoesBack() {
        Intent intent = new Intent().putExtra("video_path", video.getPath());
        PlayVideoFromMyCreationActivity player = Robolectric.buildActivity(PlayVideoFromMyCreationActivity.class, intent).setup().get();
        VideoView view = player.videoView;
        // The player must hand the intent's path to the view unchanged as its URI string.
        assertEquals(video.getPath(), shadowOf(view).getVideoURIString());
        assertTrue(view.isPlaying());
        view.pause();
        assertFalse(view.isPlaying());
        view.start();
        assertTrue(view.isPlaying());
        // Clicking the view with that id must finish the player.
        player.findViewById(0x7f0a0163).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void playerScreenTogglesPlaybackAndSharesThroughTheAppProvider() throws Exception {
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, video.getPath());
        bdayVideoPlayActivity player = Robolectric.buildActivity(bdayVideoPlayActivity.class, intent).setup().get();
        assertEquals(video.getPath(), shadowOf(player.videoView).getVideoPath());
        player.findViewById(R.id.btnPlay).performClick();
        assertTrue(player.videoView.isPlaying());
        // The first click plays and the second pauses; after the pause the overlay image shows.
        player.findViewById(R.id.btnPlay).performClick();
        assertFalse(player.videoView.isPlaying());
        assertEquals(View.VISIBLE, player.overlayImage.getVisibility());
        // Prepared as the app prepares it, the bar's max is the video's duration in ms, so a
        // thumb dropped at a quarter seeks to the bar's progress.
        MediaPlayer prepared = new MediaPlayer();
        prepared.setDataSource(video.getPath());
        prepared.prepare();
        // The shadow video view has no duration of its own, so it takes the prepared player's 5000
        // ms before the app's prepared listener runs.
        shadowOf(player.videoView).setDuration(prepared.getDuration());
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(prepared);
        assertEquals(5000, player.seekBar.getMax());
        // A quarter of 5000 is 1250, so releasing the thumb must seek the view to 1250 ms.
        player.seekBar.setProgress(player.seekBar.getMax() / 4);
        player.onStopTrackingTouch(player.seekBar);
        assertEquals(player.seekBar.getProgress(), player.videoView.getCurrentPosition());

        player.findViewById(R.id.llYoutube).performClick();
        // The share button starts a chooser. The share intent inside it carries the video as a
        // content URI from the app's provider, with the type video/mp4.
        Intent chooser = shadowOf(player).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("zalledex.diwali.photo.videomaker.provider", stream.getAuthority());
        assertEquals("video/mp4", share.getType());
    }
}
