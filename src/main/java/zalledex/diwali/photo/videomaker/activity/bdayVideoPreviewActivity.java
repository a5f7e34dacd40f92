/*
 * Runs the preview screen for a slideshow video built from the chosen images: it starts
 * ImageCreatorService, plays the frames held in MyApplication.videoImages on a timer and keeps an
 * optional looping song in step. PreviewTicker posts itself on the activity's Handler, and each
 * tick calls updateProgress, which shows the frame at playPosition, advances it by one and
 * refreshes the seek bar and time labels, at 30 ticks per image and speed seconds per image. The
 * ticker's running flag means paused: fadeIn sets it, stops the reposting and pauses the song,
 * while fadeOut clears it and posts the next tick. Tabs and buttons open editor screens whose
 * results come back through onActivityResult, which rewinds playback and may restart frame
 * generation. startExport stops the preview, starts create_VideoService and shows a progress
 * dialog held in the static loadingDialog, and static accessors that take the activity expose its
 * fields to other objects.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.splash.AppConfig;

import app.theme.adapters.ThemeAdapter;
import app.ui.AudioCopyThread;
import app.ui.AudioExtractThread;
import app.ui.CacheClearThread;
import app.ui.EmptyListSpeedChangeListener;
import app.ui.HideAnimationListener;
import app.ui.OpenThemeDownloadClickListener;
import app.ui.PlayButtonClickListener;
import app.ui.PreviewDialogDismissListener;
import app.ui.SaveFrameClickListener;
import app.ui.SaveImageClickListener;
import app.ui.ShowAnimationListener;
import app.ui.SpeedChangeListener;
import app.ui.StartImageCreatorRunnable;
import app.ui.StopVideoClickListener;
import app.ui.VideoPreviewCloseListener;
import app.ui.VideoProgressListener;

import app.util.AppPaths;


import app.model.ImageItem;
import app.model.MusicData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.Service.ImageCreatorService;
import zalledex.diwali.photo.videomaker.Service.create_VideoService;
import zalledex.diwali.photo.videomaker.bdayViews.CircularFillableLoaders;
import zalledex.diwali.photo.videomaker.bdayViews.FreshDownloadView;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import app.theme.ItemClickListener;
import app.theme.adapters.FrameAdapter;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.util.StringBuilderHelper;
import zalledex.diwali.photo.videomaker.R;

public class bdayVideoPreviewActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Static, so every instance of this activity shares it. startExport creates and shows it,
     * loadMedia checks it before registering the export progress callback, and onDestroy dismisses
     * it if it is still showing.
     */
    public static Dialog loadingDialog;
    /**
     * Set to (int) speed in onCreate, so a fractional image duration such as 3.5 shows as 3 on the
     * bar.
     */
    public DiscreteSeekBar speedSeekBar;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to the
     * main thread's looper, and every preview tick runs there.
     */
    public Handler handler = new Handler();
    public PreviewTicker ticker = new PreviewTicker(this);
    /**
     * Seconds each image stays on screen, used by every time calculation in this class. onCreate
     * replaces the default with app.getImageDuration().
     */
    public float speed = 3.0F;
    public LinearLayout songButton;
    public TextView songNameText;
    public ImageView editSongButton;
    public ImageView deleteButton;
    public MyApplication app;

    public MediaPlayer player;
    /**
     * Tick counter for the preview: 30 ticks make one image, so position 45 is halfway through the
     * second image. It doubles as the index into MyApplication.videoImages once it is taken modulo
     * that list's size.
     */
    public int playPosition = 0;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. While it is set,
     * onProgressChanged clamps the position and seeks the song, and updateProgress leaves the seek
     * bar alone.
     */
    public boolean seeking = false;

    public RequestManager requestManager;
    /**
     * A copy of mediaItems taken just before the image selection screen opens, compared against
     * the new selection when request 44 returns.
     */
    public ArrayList<ImageItem> selectedItems = new ArrayList<>();
    public ImageView previewImage;
    public ImageView slideImage;

    public RecyclerView thumbnailRecycler;
    public RecyclerView frameRecycler;
    public FrameAdapter frameAdapter;

    public ArrayList<ImageItem> mediaItems;

    public View pauseOverlay;
    public ThemeAdapter themeAdapter;

    public ImageView themeThumb;
    public ImageView themeImage;
    public EditText nameEditText;
    public TextView labelText;
    public String shareText;
    public float widthFactor;
    public float heightFactor;

    /**
     * Its maximum is (images - 1) * 30 ticks, and its secondary progress is the number of frames
     * generated so far, which caps both playback and dragging.
     */
    public SeekBar progressSeekBar;

    public TextView durationText;
    public TextView timeText;

    public TextView percentText;
    public TextView cancelButton;
    public FreshDownloadView downloadView;
    public CircularFillableLoaders loadingView;

    public LinearLayout addDrawButton;
    public LinearLayout addFilterButton;
    public LinearLayout addStickerButton;
    public LinearLayout addClipButton;
    public LinearLayout addTextButton;
    public LinearLayout addImageButton;

    public LinearLayout hiddenPanel;

    public ImageView backButton;
    public ImageView backIcon;
    public ImageView playButton;
    /**
     * While this overlay is VISIBLE, resumePlayer will not start the song. updateProgress hides it
     * once playback moves past position 0 and starts the song at that point.
     */
    public View controlsOverlay;

    public View placeholderView;

    public LinearLayout musicTab;
    public LinearLayout textTab;
    public LinearLayout effectTab;
    public LinearLayout clipTab;
    public LinearLayout stickerTab;

    public TextView musicTabLabel;
    public TextView textTabLabel;
    public TextView effectTabLabel;
    public TextView clipTabLabel;
    public TextView stickerTabLabel;

    public ImageView musicTabIcon;
    public ImageView textTabIcon;
    public ImageView effectTabIcon;
    public ImageView clipTabIcon;
    public ImageView stickerTabIcon;

    public LinearLayout musicPanel;
    public LinearLayout textPanel;
    public LinearLayout clipPanel;
    public LinearLayout effectPanel;

    public ImageView leftThumb;
    public ImageView rightThumb;

    public bdayVideoPreviewActivity() {
    }

    /**
     * Pauses the song only if a player exists and is playing, so a call made while paused or
     * before any song is chosen does nothing.
     */
    public static void pausePlayer(bdayVideoPreviewActivity activity) {
        MediaPlayer player = activity.player;
        if (player != null && player.isPlaying()) {
            activity.player.pause();
        }
    }

    /**
     * Starts the song only when the controls overlay is hidden and a player exists that is not
     * already playing.
     */
    public static void resumePlayer(bdayVideoPreviewActivity activity) {
        if (activity.controlsOverlay.getVisibility() != View.VISIBLE) {
            MediaPlayer player = activity.player;
            if (player != null && !player.isPlaying()) {
                activity.player.start();
            }
        }
    }

    /**
     * The static methods from here on each read or store one field of the given activity, and
     * setters return the value they stored. PreviewTicker and other objects that hold the activity
     * reach its state through them.
     */
    public static float setSpeed(bdayVideoPreviewActivity activity, float speed) {
        activity.speed = speed;
        return speed;
    }

    public static EditText setNameEditText(bdayVideoPreviewActivity activity, EditText text) {
        activity.nameEditText = text;
        return text;
    }

    public static ImageView setThemeThumb(bdayVideoPreviewActivity activity, ImageView view) {
        activity.themeThumb = view;
        return view;
    }

    public static TextView setLabelText(bdayVideoPreviewActivity activity, TextView text) {
        activity.labelText = text;
        return text;
    }

    public static String setShareText(bdayVideoPreviewActivity activity, String text) {
        activity.shareText = text;
        return text;
    }

    public static View getPauseOverlay(bdayVideoPreviewActivity activity) {
        return activity.pauseOverlay;
    }

    public static ImageView setThemeImage(bdayVideoPreviewActivity activity, ImageView view) {
        activity.themeImage = view;
        return view;
    }

    /**
     * Runs the whole export sequence in startExport on behalf of a caller that holds only the
     * activity.
     */
    public static void requestExport(bdayVideoPreviewActivity activity) {
        activity.startExport();
    }

    public static ImageView getSlideImage(bdayVideoPreviewActivity activity) {
        return activity.slideImage;
    }

    public static ImageView getThemeThumb(bdayVideoPreviewActivity activity) {
        return activity.themeThumb;
    }

    public static EditText getNameEditText(bdayVideoPreviewActivity activity) {
        return activity.nameEditText;
    }

    public static ImageView getThemeImage(bdayVideoPreviewActivity activity) {
        return activity.themeImage;
    }

    public static TextView getLabelText(bdayVideoPreviewActivity activity) {
        return activity.labelText;
    }

    public static MyApplication getApp(bdayVideoPreviewActivity activity) {
        return activity.app;
    }

    public static DiscreteSeekBar getSpeedSeekBar(bdayVideoPreviewActivity activity) {
        return activity.speedSeekBar;
    }

    public static ImageView getPreviewImage(bdayVideoPreviewActivity activity) {
        return activity.previewImage;
    }

    public static CircularFillableLoaders getLoadingView(bdayVideoPreviewActivity activity) {
        return activity.loadingView;
    }

    public static TextView getPercentText(bdayVideoPreviewActivity activity) {
        return activity.percentText;
    }

    public static FreshDownloadView getDownloadView(bdayVideoPreviewActivity activity) {
        return activity.downloadView;
    }

    public static String getShareText(bdayVideoPreviewActivity activity) {
        return activity.shareText;
    }

    public static void requestShare(bdayVideoPreviewActivity activity) {
        activity.openShare();
    }

    public static PreviewTicker getTicker(bdayVideoPreviewActivity activity) {
        return activity.ticker;
    }

    public static float getSpeed(bdayVideoPreviewActivity activity) {
        return activity.speed;
    }

    public static Handler getHandler(bdayVideoPreviewActivity activity) {
        return activity.handler;
    }

    public static void requestProgressUpdate(bdayVideoPreviewActivity activity) {
        activity.updateProgress();
    }

    public static MediaPlayer getPlayer(bdayVideoPreviewActivity activity) {
        return activity.player;
    }

    public static void requestPlayerPrepare(bdayVideoPreviewActivity activity) {
        activity.preparePlayer();
    }

    public static SeekBar getProgressSeekBar(bdayVideoPreviewActivity activity) {
        return activity.progressSeekBar;
    }

    /**
     * Glide target for the preview frames: each decoded bitmap is set directly on slideImage.
     */
    class PreviewImageTarget extends CustomTarget<Bitmap> {
        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            getSlideImage(bdayVideoPreviewActivity.this).setImageBitmap(bitmap);
        }

        /**
         * Left empty, so slideImage keeps the last bitmap it was given when Glide clears this
         * target.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {
        }

        public PreviewImageTarget() {
        }
    }

    /**
     * Shows the next frame on each tick and reposts itself while playback is not paused.
     */
    public class PreviewTicker implements Runnable {

        public final bdayVideoPreviewActivity activity;

        /**
         * True means paused. While it is set, run stops reposting itself, so the tick loop ends
         * after the current tick.
         */
        public boolean running;

        /**
         * Created in the activity's field initializer with running false, but nothing is posted
         * until fadeOut is first called.
         */
        public PreviewTicker(bdayVideoPreviewActivity activity) {
            this.running = false;
            this.activity = activity;
        }

        /**
         * Pauses playback: running is set first so any tick already queued does not repost, then
         * the song is paused and the pause overlay fades from transparent to opaque over 500 ms.
         * setFillAfter keeps it opaque afterwards.
         */
        public void fadeIn() {
            this.running = true;

            pausePlayer(this.activity);
            AlphaAnimation anim = new AlphaAnimation(0, 1);
            anim.setDuration(500);
            anim.setFillAfter(true);
            getPauseOverlay(activity).startAnimation(anim);
            anim.setAnimationListener(new ShowAnimationListener(this));
        }

        /**
         * Resumes playback: running is cleared before the next tick is posted so that run keeps
         * reposting, and the song restarts only if the controls overlay is hidden.
         */
        public void fadeOut() {
            this.running = false;
            resumePlayer(this.activity);

            // A tick fires every speed * 1000 / 30 ms. At speed 3.0 that is 100 ms, and 30 ticks
            // per image give 3 s per image, as the time labels, the song and the video count it.
            getHandler(this.activity).postDelayed(getTicker(this.activity), Math.round(getSpeed(this.activity) * 1000 / 30));

            // Mirror of the fadeIn animation: the pause overlay fades out over 500 ms and stays
            // transparent.
            AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setDuration(500);
            anim.setFillAfter(true);
            anim.setAnimationListener(new HideAnimationListener(this));
            getPauseOverlay(this.activity).startAnimation(anim);
        }

        /**
         * Rewinds to the start: fadeIn first so ticking stops, then the song is stopped,
         * playPosition and the seek bar return to 0, and preparePlayer builds a fresh player from
         * the chosen song.
         */
        public void reset() {
            this.fadeIn();

            this.activity.playPosition = 0;

            if (getPlayer(this.activity) != null) {
                getPlayer(this.activity).stop();
            }
            // When the app has no music data, preparePlayer does nothing and the stopped player
            // stays in place.
            requestPlayerPrepare(this.activity);
            getProgressSeekBar(this.activity).setProgress(this.activity.playPosition);
        }

        /**
         * Each tick shows one frame and reschedules itself with the same speed-based delay, unless
         * fadeIn has marked the ticker as paused in the meantime.
         */
        @Override
        public void run() {
            requestProgressUpdate(this.activity);
            if (!this.running) {
                getHandler(this.activity).postDelayed(getTicker(this.activity), Math.round(getSpeed(this.activity) * 1000 / 30));
            }
        }
    }

    /**
     * The static dialog is dismissed only if it is showing, and the song player is released so its
     * media resources go with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (this.player != null) {
            this.player.release();
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Binds every view, resets the shared frame list, starts frame generation, fills the theme and
     * frame strips, shows the first selected image and starts the preview. The music tab and panel
     * are selected at first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.backIcon = findViewById(R.id.back_image);
        // The frame lists must be filled before the FrameAdapter below is built from
        // AppConfig.pngFilesSecond.
        scanFrames();
        this.app = MyApplication.instance;
        // The list that updateProgress plays from is emptied and imagesChanged is cleared before
        // ImageCreatorService starts, so playback waits at the seek bar's secondary progress of 0
        // until frames arrive.
        MyApplication.videoImages.clear();
        MyApplication.imagesChanged = false;
        Intent service = new Intent(getApplicationContext(), ImageCreatorService.class);
        service.putExtra("selected_theme", this.app.getSelectedTheme(getApplicationContext()));
        startService(service);
        // Keeps the display on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.backButton = findViewById(R.id.back_image);
        this.playButton = findViewById(R.id.action_image);
        this.controlsOverlay = findViewById(R.id.controls_overlay);
        this.slideImage = findViewById(R.id.slide_image);
        this.previewImage = findViewById(R.id.frame_overlay);
        this.progressSeekBar = findViewById(R.id.preview_progress);
        this.durationText = findViewById(R.id.preview_duration);
        this.timeText = findViewById(R.id.preview_time);
        this.pauseOverlay = findViewById(R.id.pause_overlay);
        this.thumbnailRecycler = findViewById(R.id.theme_strip);
        this.frameRecycler = findViewById(R.id.frame_strip);
        this.speedSeekBar = findViewById(R.id.speed_bar);
        this.musicTab = findViewById(R.id.tab_music);
        this.textTab = findViewById(R.id.tab_text);
        this.clipTab = findViewById(R.id.tab_clip);
        this.effectTab = findViewById(R.id.tab_effect);
        this.stickerTab = findViewById(R.id.tab_sticker);
        this.musicPanel = findViewById(R.id.panel_music);
        this.textPanel = findViewById(R.id.panel_text);
        this.clipPanel = findViewById(R.id.panel_clip);
        this.effectPanel = findViewById(R.id.panel_effect);
        this.hiddenPanel = findViewById(R.id.panel_hidden);
        this.musicTabLabel = findViewById(R.id.label_music);
        this.textTabLabel = findViewById(R.id.label_text);
        this.effectTabLabel = findViewById(R.id.label_effect);
        this.clipTabLabel = findViewById(R.id.label_clip);
        this.stickerTabLabel = findViewById(R.id.label_sticker);
        this.musicTabIcon = findViewById(R.id.icon_music);
        this.textTabIcon = findViewById(R.id.icon_text);
        this.effectTabIcon = findViewById(R.id.icon_effect);
        this.clipTabIcon = findViewById(R.id.icon_clip);
        this.stickerTabIcon = findViewById(R.id.icon_sticker);
        this.placeholderView = findViewById(R.id.placeholder_view);
        this.songButton = findViewById(R.id.song_button);
        this.songNameText = findViewById(R.id.song_name);
        this.editSongButton = findViewById(R.id.edit_song);
        this.deleteButton = findViewById(R.id.delete_song);
        this.addClipButton = findViewById(R.id.edit_clip);
        this.addClipButton.setOnClickListener(this);
        this.addFilterButton = findViewById(R.id.edit_filter);
        this.addFilterButton.setOnClickListener(this);
        this.addStickerButton = findViewById(R.id.edit_sticker);
        this.addStickerButton.setOnClickListener(this);
        this.addDrawButton = findViewById(R.id.edit_draw);
        this.addDrawButton.setOnClickListener(this);
        this.addTextButton = findViewById(R.id.edit_text);
        this.addTextButton.setOnClickListener(this);
        this.addImageButton = findViewById(R.id.add_images);
        this.addImageButton.setOnClickListener(this);
        this.musicTabIcon.setImageResource(R.drawable.tab_music_on);
        StringBuilderHelper.tintLabel(this, R.color.tab_text_selected, this.musicTabLabel);
        this.placeholderView.setVisibility(View.GONE);
        // hideTabPanels also hides the hidden panel and the other panels, and then only the music
        // panel is made visible.
        hideTabPanels();
        this.musicPanel.setVisibility(View.VISIBLE);
        this.playButton.setOnClickListener(new PlayButtonClickListener(this));
        this.speed = this.app.getImageDuration();
        // Glide.with(Activity) ties image requests to this activity's lifecycle. updateProgress
        // and resetAndReload replace this manager when they need a new one.
        this.requestManager = Glide.with(this);
        this.app = MyApplication.instance;
        this.mediaItems = this.app.getSelectedImages();
        // 30 ticks per image, with the last image getting none: for 5 images the maximum is 4 * 30
        // = 120 ticks.
        this.progressSeekBar.setMax((this.mediaItems.size() - 1) * 30);
        // Total length is (images - 1) * speed seconds: 5 images at speed 3 give 12 s, shown as
        // 00:12, and 75 s would show as 01:15.
        int seconds = (int) (((float) (this.mediaItems.size() - 1)) * this.speed);
        this.durationText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)}));
        this.themeAdapter = new ThemeAdapter(this);
        this.thumbnailRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.thumbnailRecycler.setItemAnimator(new DefaultItemAnimator());
        this.thumbnailRecycler.setAdapter(this.themeAdapter);
        this.frameAdapter = new FrameAdapter(this, AppConfig.pngFilesSecond);
        ViewGroup.LayoutParams layoutParams = this.frameRecycler.getLayoutParams();
        int size = AppConfig.pngFilesSecond.size();
        double dCurrentIndex = (double) AppConfig.currentIndex;
        // The strip width is the frame count times currentIndex / 5.5, truncated before the
        // multiply: with 12 frames and currentIndex 1000, 1000 / 5.5 = 181.8 becomes 181, giving
        // 2172 pixels.
        layoutParams.width = size * (int) (dCurrentIndex / 5.5d);
        this.frameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.frameRecycler.setAdapter(this.frameAdapter);
        this.frameRecycler.addOnItemTouchListener(new ItemClickListener(getApplicationContext(), new SaveFrameClickListener(this)));
        // get(0) throws IndexOutOfBoundsException when no images are selected. The catch still
        // starts the preview and sets the speed bar, but with EmptyListSpeedChangeListener instead
        // of SpeedChangeListener.
        try {
            this.requestManager.load(this.app.getSelectedImages().get(0).imagePath).into(this.slideImage);
            startPreview();
            this.speedSeekBar.setProgress((int) this.speed);
            this.speedSeekBar.setOnProgressChangeListener(new SpeedChangeListener(this));
        } catch (IndexOutOfBoundsException e) {
            startPreview();
            this.speedSeekBar.setProgress((int) this.speed);
            this.speedSeekBar.setOnProgressChangeListener(new EmptyListSpeedChangeListener(this));
        }
        this.backButton.setOnClickListener(this);
        findViewById(R.id.play_toggle).setOnClickListener(this);
        this.progressSeekBar.setOnSeekBarChangeListener(this);
        this.songButton.setOnClickListener(this);
        this.editSongButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.musicTab.setOnClickListener(this);
        this.textTab.setOnClickListener(this);
        this.clipTab.setOnClickListener(this);
        this.effectTab.setOnClickListener(this);
        this.stickerTab.setOnClickListener(this);
        // Logs the path of each selected image under the tag jj.
        for (int i = 0; i < this.mediaItems.size(); i++) {
            Log.i("jj", "onCreate: " + this.mediaItems.get(i).imagePath);
        }
        this.leftThumb = findViewById(R.id.left_thumb);
        // Both thumbs are square, with each side set to currentIndex / 6 in integer division, so
        // 600 gives 100 by 100.
        this.leftThumb.getLayoutParams().height = AppConfig.currentIndex / 6;
        this.leftThumb.getLayoutParams().width = AppConfig.currentIndex / 6;
        this.rightThumb = findViewById(R.id.right_thumb);
        this.rightThumb.getLayoutParams().height = AppConfig.currentIndex / 6;
        this.rightThumb.getLayoutParams().width = AppConfig.currentIndex / 6;
        this.leftThumb.setOnClickListener(new SaveImageClickListener(this));
        this.rightThumb.setOnClickListener(new OpenThemeDownloadClickListener(this));
    }

    /**
     * Used on return to this screen and at export: it re-registers the export progress callback
     * when allowed and rebuilds the frame strip from a fresh scan.
     */
    public void loadMedia() {
        // The callback is set when no export dialog exists or when one is showing. An existing
        // dialog that is not showing leaves the callback as it is, which is null after onStop.
        if (loadingDialog == null || loadingDialog.isShowing()) {
            this.app.setCallback(new VideoProgressListener(this));
        }
        // Rescans both image folders, then rebuilds the frame strip with the new list.
        scanFrames();
        this.frameAdapter = new FrameAdapter(this, AppConfig.pngFilesSecond);
        ViewGroup.LayoutParams layoutParams = this.frameRecycler.getLayoutParams();
        int size = AppConfig.pngFilesSecond.size();
        double dCurrentIndex = (double) AppConfig.currentIndex;
        layoutParams.width = size * (int) (dCurrentIndex / 5.5d);
        this.frameRecycler.setAdapter(this.frameAdapter);
        this.frameAdapter.notifyDataSetChanged();
    }

    /**
     * Lists the frames and their thumbnails afresh, each sorted by name so that the same index
     * pairs a thumbnail with its frame.
     */
    public void scanFrames() {
        AppConfig.pngFiles.clear();
        AppConfig.collectPngFiles(new File(AppPaths.pngFolder.getAbsolutePath()));
        AppConfig.pngFilesSecond.clear();
        AppConfig.collectPngFilesSecond(new File(AppPaths.pngFolderSecond.getAbsolutePath()));
        Collections.sort(AppConfig.pngFiles);
        Collections.sort(AppConfig.pngFilesSecond);
    }

    /**
     * Decodes the frame file on the calling thread and shows it over the slide image.
     * BitmapFactory returns null for a file it cannot decode, which clears the overlay. The chosen
     * frame id is stored in the app as well.
     */
    public void showPreviewImage(String framePath, int frameId) {
        this.previewImage.setImageBitmap(BitmapFactory.decodeFile(framePath));
        this.app.setFrameId(frameId);
    }

    /**
     * Hides all five panels, including the hidden panel. The tab handlers call this before showing
     * their own panel.
     */
    @SuppressLint("WrongConstant")
    public final void hideTabPanels() {
        this.musicPanel.setVisibility(View.GONE);
        this.textPanel.setVisibility(View.GONE);
        this.clipPanel.setVisibility(View.GONE);
        this.effectPanel.setVisibility(View.GONE);
        this.hiddenPanel.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                return;
            case R.id.edit_clip:
                startActivityForResult(new Intent(this, bdayClipEditActivity.class), 105);
                return;
            case R.id.edit_draw:
                startActivityForResult(new Intent(this, bdayDrawImageActivity.class), 105);
                return;
            case R.id.delete_song:
                // fadeIn pauses ticking and the song before the song is dropped. musicSelected
                // becomes false, the edit and delete buttons disappear, and AudioCopyThread then
                // takes over.
                this.ticker.fadeIn();
                this.songNameText.setText("");
                this.songNameText.setText(getResources().getString(R.string.no_song));
                this.editSongButton.setVisibility(View.GONE);
                this.deleteButton.setVisibility(View.GONE);
                MyApplication.musicSelected = false;
                new AudioCopyThread(this).start();
                return;
            case R.id.tab_effect:
                resetTabIcons();
                this.effectTabIcon.setImageResource(R.drawable.tab_effect_on);
                StringBuilderHelper.tintLabel(this, R.color.tab_text_selected, this.effectTabLabel);
                // A panel is swapped in only when it is not already visible, so tapping an open
                // tab only highlights it again and leaves the panel as it is.
                if (this.effectPanel.getVisibility() != View.VISIBLE) {
                    hideTabPanels();
                    this.effectPanel.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case R.id.edit_song:
                // The controls overlay is hidden before the song editor opens. The song button
                // further down does the same with the same request code 37.
                this.controlsOverlay.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, bdaySongEditActivity1.class), 37);
                return;
            case R.id.edit_filter:
                startActivityForResult(new Intent(this, bdayFilterImageActivity.class), 105);
                return;
            case R.id.add_images:
                this.controlsOverlay.setVisibility(View.GONE);
                // The snapshot in selectedItems lets request 44 tell whether the selection
                // changed. The screen also receives the current count as the Size extra and a flag
                // marking that it came from the preview.
                MyApplication.imagesChanged = true;
                this.app.fromPreview = true;
                this.selectedItems.clear();
                this.selectedItems.addAll(this.mediaItems);
                Intent intent = new Intent(this, bdayImageSelectionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.putExtra("extra_from_preview", true);
                intent.putExtra("Size", this.selectedItems.size());
                startActivityForResult(intent, 44);
                return;
            case R.id.tab_music:
                resetTabIcons();
                this.musicTabIcon.setImageResource(R.drawable.tab_music_on);
                StringBuilderHelper.tintLabel(this, R.color.tab_text_selected, this.musicTabLabel);
                if (this.musicPanel.getVisibility() != View.VISIBLE) {
                    hideTabPanels();
                    this.musicPanel.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case R.id.tab_clip:
                resetTabIcons();
                this.clipTabIcon.setImageResource(R.drawable.tab_clip_on);
                StringBuilderHelper.tintLabel(this, R.color.tab_text_selected, this.clipTabLabel);
                if (this.clipPanel.getVisibility() != View.VISIBLE) {
                    hideTabPanels();
                    this.clipPanel.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case R.id.play_toggle:
                // running means paused, so a paused preview resumes and a playing one pauses.
                if (this.ticker.running) {
                    this.ticker.fadeOut();
                    return;
                } else {
                    this.ticker.fadeIn();
                    return;
                }
            default:
                return;
            case R.id.song_button:
                this.controlsOverlay.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, bdaySongEditActivity1.class), 37);
                return;
            case R.id.edit_sticker:
                startActivityForResult(new Intent(this, bdayStickerImageActivity.class), 105);
                return;
            case R.id.tab_sticker:
                resetTabIcons();
                this.stickerTabIcon.setImageResource(R.drawable.tab_sticker_on);
                StringBuilderHelper.tintLabel(this, R.color.tab_text_selected, this.stickerTabLabel);
                // This tab shows no panel of its own. It opens TemporaryActivity with request 44,
                // so its result goes through the same selection comparison as adding images.
                this.app.fromPreview = true;
                Intent startIntent = new Intent(this, TemporaryActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startIntent.putExtra("extra_from_preview", true);
                startActivityForResult(startIntent, 44);
                return;
            case R.id.edit_text:
                startActivityForResult(new Intent(this, bdayTextActivity.class), 105);
                return;
            case R.id.tab_text:
                resetTabIcons();
                this.textTabIcon.setImageResource(R.drawable.tab_text_on);
                StringBuilderHelper.tintLabel(this, R.color.tab_text_selected, this.textTabLabel);
                if (this.textPanel.getVisibility() != View.VISIBLE) {
                    hideTabPanels();
                    this.textPanel.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

    /**
     * Puts every tab back to its off icon and the default text colour, after which each caller
     * highlights one tab.
     */
    public final void resetTabIcons() {
        this.musicTabIcon.setImageResource(R.drawable.tab_music_off);
        StringBuilderHelper.tintLabel(this, R.color.tab_text, this.musicTabLabel);
        this.textTabIcon.setImageResource(R.drawable.tab_text_off);
        StringBuilderHelper.tintLabel(this, R.color.tab_text, this.textTabLabel);
        this.effectTabIcon.setImageResource(R.drawable.tab_effect_off);
        StringBuilderHelper.tintLabel(this, R.color.tab_text, this.effectTabLabel);
        this.clipTabIcon.setImageResource(R.drawable.tab_clip_off);
        StringBuilderHelper.tintLabel(this, R.color.tab_text, this.clipTabLabel);
        this.stickerTabIcon.setImageResource(R.drawable.tab_sticker_off);
        StringBuilderHelper.tintLabel(this, R.color.tab_text, this.stickerTabLabel);
    }

    @Override
    public void onBackPressed() {
        // While the sticker tab is hidden, back only shows it again and clears fromPreview.
        // Otherwise a borderless confirmation dialog asks before leaving.
        if (this.stickerTab.getVisibility() != View.VISIBLE) {
            this.stickerTab.setVisibility(View.VISIBLE);
            this.app.fromPreview = false;
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_back);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The yes and no buttons get VideoPreviewCloseListener and PreviewDialogDismissListener,
        // and the dialog itself can also be cancelled.
        dialog.findViewById(R.id.dialog_yes).setOnClickListener(new VideoPreviewCloseListener(this));
        dialog.findViewById(R.id.dialog_no).setOnClickListener(new PreviewDialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change, including those made in code by updateProgress, is copied into
        // playPosition. The clamping, the frame update and the song seek below run only during a
        // user drag.
        this.playPosition = progress;
        if (this.seeking) {
            // The drag cannot pass the frames generated so far: with a secondary progress of 90,
            // dragging to 110 puts the bar back at 90.
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
            updateProgress();
            if (this.player != null) {
                try {
                    // The position is turned into song time and wrapped to match the looping
                    // player: at speed 3, tick 45 is 45 / 30 * 3 = 4.5 s, or 4500 ms, and with a
                    // 4000 ms song the seek goes to 500 ms.
                    int songMillis = (int) ((((float) this.playPosition) / 30.0f) * this.speed * 1000.0f);
                    MediaPlayer mediaPlayer = this.player;
                    mediaPlayer.seekTo(songMillis % mediaPlayer.getDuration());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The drag flag is raised before the first onProgressChanged of the drag arrives.
        this.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.seeking = false;
    }

    /**
     * Called by every tick and by a user drag. It either wraps to the start at the end of the bar,
     * or shows the next ready frame and advances by one. It does nothing while the frame at the
     * current position has not been generated.
     */
    public final synchronized void updateProgress() {
        try {
            // With 5 images the maximum is 120, so the tick that finds position 120 rewinds
            // everything through ticker.reset, which also pauses until play is pressed.
            if (this.playPosition >= this.progressSeekBar.getMax()) {
                this.playPosition = 0;
                this.ticker.reset();
            } else {
                // The first frame at position 0 leaves the controls overlay and the song alone.
                // From the next tick on, the overlay is hidden and the song starts if it is not
                // already playing.
                if (this.playPosition > 0 && this.controlsOverlay.getVisibility() == View.VISIBLE) {
                    this.controlsOverlay.setVisibility(View.GONE);
                    if (this.player != null && !this.player.isPlaying()) {
                        this.player.start();
                    }
                }
                SeekBar seekBar = this.progressSeekBar;
                // The secondary progress follows the number of frames the generator has produced
                // so far.
                seekBar.setSecondaryProgress(MyApplication.videoImages.size());
                // When the bar has caught up with the frames already generated, this tick shows
                // nothing and playPosition stays the same. The ticker keeps polling until more
                // frames exist.
                if (this.progressSeekBar.getProgress() < this.progressSeekBar.getSecondaryProgress()) {
                    // Keeps the index inside the generated list. The list cannot be empty here,
                    // because an empty list makes the secondary progress 0 and the check above
                    // fails. Position 125 with 120 frames gives 5.
                    this.playPosition = this.playPosition % MyApplication.videoImages.size();
                    RequestBuilder<Bitmap> requestBuilder = this.requestManager.asBitmap().load(MyApplication.videoImages.get(this.playPosition));
                    // A signature built from the current time makes every request distinct, so
                    // Glide does not hand back a result cached earlier for the same path.
                    requestBuilder.signature(new ObjectKey(System.currentTimeMillis()))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(new PreviewImageTarget());
                    this.playPosition++;
                    // During a drag the bar stays under the user's finger. Otherwise setting it
                    // reports the same value back to onProgressChanged, which stores it and, with
                    // seeking false, does nothing more.
                    if (!this.seeking) {
                        this.progressSeekBar.setProgress(this.playPosition);
                    }
                    // Elapsed time is measured after the increment: position 45 at speed 3 is 45 /
                    // 30 * 3 = 4.5, truncated to 4 and shown as 00:04.
                    int seconds = (int) ((((float) this.playPosition) / 30.0f) * this.speed);
                    this.timeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)}));
                    // The total is recomputed on every tick, so a new speed shows up in the label
                    // without any other call.
                    int totalSeconds = (int) ((mediaItems.size() - 1) * speed);
                    durationText.setText(String.format("%02d:%02d", Integer.valueOf(totalSeconds / 60), Integer.valueOf(totalSeconds % 60)));
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the request manager is replaced. The tick is lost, but run
            // still reposts the ticker after this method returns.
            e.printStackTrace();
            this.requestManager = Glide.with(this);
        }
    }

    /**
     * Restarts the preview from nothing: the frame list and any queued tick are dropped, the
     * ticker is rewound, Glide's memory cache and app paths are cleared, and the controls overlay
     * is shown again so the song waits until playback moves.
     */
    @SuppressLint("WrongConstant")
    public void resetAndReload() {
        MyApplication.imagesChanged = false;
        MyApplication.videoImages.clear();
        // The tick is removed before reset so the loop starts again only through startPreview.
        this.handler.removeCallbacks(this.ticker);
        this.ticker.reset();
        Glide.get(this).clearMemory();
        new CacheClearThread(this).start();
        AppPaths.clear();
        this.requestManager = Glide.with(this);
        this.controlsOverlay.setVisibility(View.VISIBLE);
        startPreview();
    }

    @Override
    @SuppressLint({"WrongConstant", "DefaultLocale"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fromPreview is cleared for every result, even a cancelled one, before the result code is
        // checked.
        this.app.fromPreview = false;
        if (resultCode != RESULT_OK) {
            return;
        }
        // A new song resets the position and label, shows the edit and delete buttons, and
        // replaces the player. The ticker itself is left as it was.
        if (requestCode == 37) {
            MyApplication.musicSelected = true;
            this.playPosition = 0;
            this.songNameText.setText("");
            this.songNameText.setText(this.app.getMusicData().name);
            this.editSongButton.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.VISIBLE);
            preparePlayer();
        } else if (requestCode == 105) {
            this.ticker.reset();
            if (ImageCreatorService.isFinished || !MyApplication.isServiceRunning(getApplicationContext(), ImageCreatorService.class)) {
                MyApplication.imagesChanged = false;
                MyApplication.videoImages.clear();
                // Set to Integer.MAX_VALUE before each fresh start of the service in this method.
                MyApplication.imageLimit = Integer.MAX_VALUE;
                Intent startIntent = new Intent(getApplicationContext(), ImageCreatorService.class);
                startIntent.putExtra("selected_theme", this.app.getSelectedTheme(getApplicationContext()));
                startService(startIntent);
            }
            this.playPosition = 0;
            this.progressSeekBar.setProgress(this.playPosition);
            this.mediaItems = this.app.getSelectedImages();
            int seconds = (int) (((float) (this.mediaItems.size() - 1)) * this.speed);
            this.progressSeekBar.setMax((this.app.getSelectedImages().size() - 1) * 30);
            this.durationText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)}));
        } else if (requestCode == 44) {
            // The selection counts as changed when images were removed or reordered
            boolean changed = false;
            // Appending images alone does not count as a change: the loop compares only the first
            // selectedItems.size() paths. Old [a, b] against new [a, b, d] is unchanged, while new
            // [b, a] is changed.
            if (this.selectedItems.size() > this.app.getSelectedImages().size()) {
                changed = true;
            } else {
                for (int i3 = 0; i3 < this.selectedItems.size(); i3++) {
                    if (!this.selectedItems.get(i3).imagePath.equals(this.app.getSelectedImages().get(i3).imagePath)) {
                        changed = true;
                        break;
                    }
                }
            }
            if (changed) {
                MyApplication.imagesChanged = true;
                // The service is stopped, and StartImageCreatorRunnable runs 1000 ms later on the
                // main thread through the seek bar's post queue.
                stopService(new Intent(getApplicationContext(), ImageCreatorService.class));
                this.ticker.reset();
                this.progressSeekBar.postDelayed(new StartImageCreatorRunnable(this), 1000);
                int totalSeconds = (int) (((float) (this.mediaItems.size() - 1)) * this.speed);
                this.mediaItems = this.app.getSelectedImages();
                this.progressSeekBar.setMax((this.app.getSelectedImages().size() - 1) * 30);
                this.durationText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(totalSeconds / 60), Integer.valueOf(totalSeconds % 60)}));
                return;
            }
            // With an unchanged selection, generation restarts from scratch only when the previous
            // run has finished. A run still in progress is left alone.
            if (ImageCreatorService.isFinished) {
                MyApplication.imagesChanged = false;
                MyApplication.videoImages.clear();
                MyApplication.imageLimit = Integer.MAX_VALUE;
                Intent startIntent = new Intent(getApplicationContext(), ImageCreatorService.class);
                startIntent.putExtra("selected_theme", this.app.getSelectedTheme(getApplicationContext()));
                startService(startIntent);
                this.playPosition = 0;
                this.progressSeekBar.setProgress(0);
            }
            int seconds = (int) (((float) (this.mediaItems.size() - 1)) * this.speed);
            this.mediaItems = this.app.getSelectedImages();
            this.progressSeekBar.setMax((this.app.getSelectedImages().size() - 1) * 30);
            this.durationText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)}));
        } else if (requestCode == 45) {
            this.ticker.reset();
            if (ImageCreatorService.isFinished || !MyApplication.isServiceRunning(this.app, ImageCreatorService.class)) {
                MyApplication.imagesChanged = false;
                MyApplication.videoImages.clear();
                MyApplication.imageLimit = Integer.MAX_VALUE;
                Intent startIntent = new Intent(getApplicationContext(), ImageCreatorService.class);
                startIntent.putExtra("selected_theme", this.app.getSelectedTheme(getApplicationContext()));
                startService(startIntent);
            }
            this.playPosition = 0;
            this.progressSeekBar.setProgress(this.playPosition);
            this.mediaItems = this.app.getSelectedImages();
            int seconds = (int) (((float) (this.mediaItems.size() - 1)) * this.speed);
            this.progressSeekBar.setMax((this.app.getSelectedImages().size() - 1) * 30);
            this.durationText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)}));
        }
    }

    /**
     * The share text travels as EXTRA_TEXT. FLAG_ACTIVITY_CLEAR_TOP and finish() both remove this
     * preview from the back stack.
     */
    @SuppressLint("WrongConstant")
    public final void openShare() {
        Intent intent = new Intent(this, bdayVideoShareActivity.class);
        intent.putExtra(Intent.EXTRA_TEXT, this.shareText);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Stops the song and the tick loop, starts create_VideoService and shows the export dialog.
     * The running flag is not changed, since removing the callback alone ends the ticking.
     */
    @SuppressLint("ResourceType")
    public final void startExport() {
        if (this.player != null && this.player.isPlaying()) {
            this.player.stop();
        }
        this.handler.removeCallbacks(this.ticker);
        startService(new Intent(this, create_VideoService.class));
        loadingDialog = new Dialog(this, android.R.style.Theme_Translucent);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be closed by back or by an outside tap. Only the cancel button with
        // StopVideoClickListener acts on it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_export);
        this.downloadView = loadingDialog.findViewById(R.id.export_download);
        this.loadingView = loadingDialog.findViewById(R.id.export_loader);
        this.loadingView.setWaveColor(getResources().getColor(R.color.loader_wave));
        this.percentText = loadingDialog.findViewById(R.id.export_percent);
        this.cancelButton = loadingDialog.findViewById(R.id.export_cancel);
        this.cancelButton.setOnClickListener(new StopVideoClickListener(this));
        loadingDialog.show();
        // loadMedia runs after show(), so loadingDialog.isShowing() is true and the
        // VideoProgressListener callback gets registered.
        loadMedia();
    }

    /**
     * Without music data this does nothing and any existing player stays as it is.
     */
    public final void preparePlayer() {
        MusicData musicData = this.app.getMusicData();
        if (musicData != null) {
            // The player loops so the music keeps going when the slideshow is longer than the
            // song. A failed prepare is logged and the player is kept. An earlier player is
            // released first; a song that cannot be opened leaves no player.
            if (this.player != null) {
                this.player.release();
            }
            this.player = MediaPlayer.create(this, Uri.parse(musicData.path));
            if (this.player != null) {
                this.player.setLooping(true);
                try {
                    this.player.prepare();
                } catch (IOException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * With a song chosen, fadeOut starts the tick loop right away. Otherwise AudioExtractThread is
     * started instead, and this method posts no tick.
     */
    public void startPreview() {
        if (MyApplication.musicSelected) {
            this.ticker.fadeOut();
        } else {
            new AudioExtractThread(this).start();
        }
    }

    /**
     * Back from another screen: the export hears progress again and new frames join the strip.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        loadMedia();
    }

    /**
     * Leaving the screen pauses ticking and the song through fadeIn, so play_toggle resumes
     * playback after return.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.ticker.fadeIn();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("jj", "onStop: vp");
        // The export progress callback is dropped while the screen is stopped. onRestart brings it
        // back through loadMedia.
        this.app.setCallback(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        // The inflated menu always loses this item before it is shown.
        menu.removeItem(R.id.menu_item_hidden);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The home button goes through the same back handling as the hardware back key, and the
        // export item starts the export. The superclass result is returned in every case.
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.menu_export) {
            startExport();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
