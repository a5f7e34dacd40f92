/*
 * Lets the user change one photo at a time from the app-wide selected-image list held by
 * MyApplication, shown full-screen above a horizontal thumbnail strip. The tool buttons rotate the
 * preview view in 90-degree steps, attach or detach a drag listener, or copy the current photo's
 * file into the cache folder as a new clip, and each of them sets hasEdits. On Done, an edited
 * clip is rendered from the on-screen frame to a JPEG in the cache folder. That path replaces the
 * list entry at currentIndex, and the activity finishes with RESULT_OK. The static fields and
 * pass-through methods let code outside the class reach the current view, the list and the
 * per-instance state.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.theme.adapters.ThumbnailAdapter;

import app.ui.ClipSelectionListener;
import app.ui.NoOpClipCallback;

import gestures.DragTouchListener;
import app.callback.EditCallback;

import app.model.ImageItem;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.Glide;

import app.util.StringBuilderHelper;

import app.util.AppPaths;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.bdayViews.ExpandIconView;
import zalledex.diwali.photo.videomaker.bdayViews.VerticalSlidingPanel;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Activity for editing individual image clips.
 * Supports touch/pan, rotation (90° each way), and clip duplication.
 * Edited images are cached to local storage and replaced in the app's clip list.
 */
public class bdayClipEditActivity extends AppCompatActivity
        implements View.OnClickListener, VerticalSlidingPanel.PanelSlideListener {

    /**
     * These are static so the static helpers such as reloadCurrentImage can reach them without an
     * instance; each onCreate overwrites them, and starts on the first clip.
     */
    public static ImageView mainImage;
    public static MyApplication app;
    /**
     * Position in the shared list of the clip on screen; Done replaces the entry at this index,
     * and saveImageToCache builds its file name from it.
     */
    public static int currentIndex;
    /**
     * Cropped render of the frame from the last saveImageToCache; it is null when the render had
     * no visible pixels.
     */
    public Bitmap snapshot;
    public String savedImageUri;
    /**
     * Set by every tool button and cleared after Done writes the edit; while it is false, Done
     * neither saves nor replaces anything.
     */
    public boolean hasEdits = false;
    /**
     * True while no drag listener is attached, so the next touch-button tap attaches one; the
     * touch case flips it on each tap.
     */
    public boolean touchEnabled = true;
    public File cacheDir;

    public ImageView backButton, doneButton;
    public ImageView touchIcon, editIcon, rotateRightIcon, rotateLeftIcon;
    public TextView touchLabel, editLabel, rotateRightLabel, rotateLeftLabel;
    public LinearLayout touchButton, editButton, rotateRightButton, rotateLeftButton;
    public TextView clipCountText;
    public RecyclerView thumbnailList;
    public ThumbnailAdapter clipAdapter;
    public View slidingPanelView;
    public ExpandIconView expandIcon;
    /**
     * This frame is what gets drawn into the bitmap on save, so whatever the preview shows inside
     * it, including the view rotation, ends up in the file.
     */
    public FrameLayout canvasLayout;

    /**
     * Callback for drag gestures on the main image.
     */
    public EditCallback touchHandler = new NoOpClipCallback(this);

    /**
     * Set on every pause so the next resume re-reads the list; it starts false, so the first
     * onResume after onCreate does no second refresh.
     */
    public boolean needsRefresh = false;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_bday_clip_edit);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Makes sure the cache folder exists before any tool can write into it.
        ensureCacheDir();
        app = MyApplication.instance;
        currentIndex = 0;

        backButton = findViewById(R.id.imgBack);
        doneButton = findViewById(R.id.imgDone);
        slidingPanelView = findViewById(R.id.clip_edit_slidinglayout);
        expandIcon = findViewById(R.id.upicon_edit);
        clipCountText = findViewById(R.id.Total_img_show);
        clipCountText.setText(String.valueOf(app.getSelectedImages().size()));

        clipAdapter = new ThumbnailAdapter(this, "clipedit");
        thumbnailList = findViewById(R.id.rcImagesList);
        thumbnailList.setLayoutManager(
                new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        thumbnailList.setNestedScrollingEnabled(false);
        thumbnailList.setItemAnimator(new DefaultItemAnimator());
        thumbnailList.setAdapter(clipAdapter);

        canvasLayout = findViewById(R.id.imageFrameLayout);
        mainImage = findViewById(R.id.ivMainImageEditClip);
        touchButton = findViewById(R.id.touchImg_editclip);
        editButton = findViewById(R.id.edit_editclip);
        rotateRightButton = findViewById(R.id.Rotate_right_edit);
        rotateLeftButton = findViewById(R.id.rotate_left_edit);
        touchIcon = findViewById(R.id.iv_touch);
        editIcon = findViewById(R.id.iv_edit);
        rotateRightIcon = findViewById(R.id.iv_rotateRight);
        rotateLeftIcon = findViewById(R.id.iv_rotateLeft);
        touchLabel = findViewById(R.id.touchImg);
        editLabel = findViewById(R.id.edit);
        rotateRightLabel = findViewById(R.id.Rotate_right);
        rotateLeftLabel = findViewById(R.id.rotate_left);

        // Paints every tool in the shared base colour so no tool looks selected at start.
        updateIconTints();
        // Starts on the first clip; get(0) throws if the image list is empty.
        Glide.with(this).load(app.getSelectedImages().get(0).imagePath).into(mainImage);

        clipAdapter.listener = new ClipSelectionListener(this);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        touchButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        rotateRightButton.setOnClickListener(this);
        rotateLeftButton.setOnClickListener(this);
    }

    @Override
    public void onPanelAnchored(View panel) {

    }

    public void onPanelShown(View panel) {

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPanelCollapsed(View panel) {
        // Collapsing shows the panel view again and takes the adapter out of fullList;
        // notifyDataSetChanged rebinds the rows so the change takes effect.
        if (slidingPanelView != null) slidingPanelView.setVisibility(View.VISIBLE);
        clipAdapter.fullList = false;
        clipAdapter.notifyDataSetChanged();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPanelExpanded(View panel) {
        // Expanding is the reverse: the panel view is hidden and the adapter switches to fullList.
        if (slidingPanelView != null) slidingPanelView.setVisibility(View.GONE);
        clipAdapter.fullList = true;
        clipAdapter.notifyDataSetChanged();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPanelSlide(View panel, float offset) {
        // The panel view is shown once the offset reaches 0.005 and hidden below it, so 0.01 shows
        // it and 0.004 hides it; the visibility checks skip setting a state the view already has.
        if (offset >= 0.005f && slidingPanelView != null) {
            if (slidingPanelView.getVisibility() != View.VISIBLE) {
                slidingPanelView.setVisibility(View.VISIBLE);
            }
        } else if (offset < 0.005f && slidingPanelView != null) {
            if (slidingPanelView.getVisibility() == View.VISIBLE) {
                slidingPanelView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tool case calls updateIconTints before colouring its own button, so only the
        // last-used tool stays in the highlight colour.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.imgDone:
                // Without edits, the list is left as it was and Done only returns RESULT_OK.
                if (hasEdits) {
                    // Renders the frame to a JPEG and sets savedImageUri, which then becomes the
                    // new path of the clip at currentIndex.
                    saveImageToCache();
                    ImageItem item = new ImageItem();
                    item.imagePath = savedImageUri;
                    app.replaceImage(currentIndex, item);
                    clipAdapter.notifyDataSetChanged();
                    hasEdits = false;
                }
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.edit_editclip:
                hasEdits = true;
                // Detaches any drag listener so the preview stops following drags while this tool
                // is used; the rotate cases do the same.
                mainImage.setOnTouchListener(null);
                ensureCacheDir();
                // The name uses the list size taken before the append, so with 3 clips the copy is
                // named from 3 and then becomes the fourth clip.
                File copyFile = new File(cacheDir, StringBuilderHelper.create("image_").append(app.getSelectedImages().size()).append(".jpg").toString());
                File sourceFile = new File(app.getSelectedImages().get(currentIndex).imagePath);
                try {
                    if (!copyFile.getParentFile().exists()) copyFile.getParentFile().mkdirs();
                    if (!copyFile.exists()) copyFile.createNewFile();
                    // The copy is only attempted once the target file could be created
                    FileChannel srcChannel = null, dstChannel = null;
                    try {
                        srcChannel = new FileInputStream(sourceFile).getChannel();
                        dstChannel = new FileOutputStream(copyFile).getChannel();
                        // transferFrom writes srcChannel.size() bytes starting at position 0 of
                        // the copy, duplicating the whole file; the finally block closes both
                        // channels whether or not the copy succeeds.
                        dstChannel.transferFrom(srcChannel, 0, srcChannel.size());
                    } finally {
                        if (srcChannel != null) srcChannel.close();
                        if (dstChannel != null) dstChannel.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    // No copy, so no clip is added.
                    break;
                }
                ImageItem dupItem = new ImageItem();
                dupItem.imagePath = copyFile.getAbsolutePath();
                // The new clip is appended at the end of the shared list, so currentIndex still
                // points at the original clip.
                app.addSelectedImage(dupItem);
                clipAdapter.notifyDataSetChanged();
                updateIconTints();
                StringBuilderHelper.tintIcon(this, R.color.motdDarker, editIcon);
                StringBuilderHelper.tintLabel(this, R.color.motdDarker, editLabel);
                break;

            case R.id.Rotate_right_edit:
                hasEdits = true;
                mainImage.setOnTouchListener(null);
                // Only the view's rotation changes, not the bitmap's pixels; turns add up, so two
                // taps give 180, and the angle reaches the file when Done renders the frame.
                mainImage.setRotation(mainImage.getRotation() + 90);
                updateIconTints();
                StringBuilderHelper.tintIcon(this, R.color.motdDarker, rotateRightIcon);
                StringBuilderHelper.tintLabel(this, R.color.motdDarker, rotateRightLabel);
                break;

            case R.id.rotate_left_edit:
                hasEdits = true;
                mainImage.setOnTouchListener(null);
                // Each left tap subtracts 90, so a right tap followed by a left tap returns the
                // view to 0.
                mainImage.setRotation(mainImage.getRotation() - 90);
                updateIconTints();
                StringBuilderHelper.tintIcon(this, R.color.motdDarker, rotateLeftIcon);
                StringBuilderHelper.tintLabel(this, R.color.motdDarker, rotateLeftLabel);
                break;

            case R.id.touchImg_editclip:
                hasEdits = true;
                // The first tap attaches a DragTouchListener that reports to touchHandler; the
                // next tap detaches it and paints the button in the inactive colour.
                if (touchEnabled) {
                    mainImage.setOnTouchListener(new DragTouchListener(touchHandler));
                    touchEnabled = false;
                    updateIconTints();
                    StringBuilderHelper.tintIcon(this, R.color.motdDarker, touchIcon);
                    StringBuilderHelper.tintLabel(this, R.color.motdDarker, touchLabel);
                } else {
                    mainImage.setOnTouchListener(null);
                    touchEnabled = true;
                    updateIconTints();
                    StringBuilderHelper.tintIcon(this, R.color.iconInactive, touchIcon);
                    StringBuilderHelper.tintLabel(this, R.color.iconInactive, touchLabel);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the dispatcher; it takes no part in saving, so pending edits are not
        // written.
        getOnBackPressedDispatcher().onBackPressed();
    }

    public final void saveImageToCache() {
        // The frame's width and height must be positive, so this needs a laid-out frame; an
        // ARGB_8888 bitmap starts fully transparent, so cropTransparent can trim whatever the
        // frame leaves undrawn.
        Bitmap bmp = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvasLayout.draw(canvas);
        snapshot = cropTransparent(bmp);

        Log.v("TAG", "saveImageInCache is called");
        ensureCacheDir();
        String baseName = StringBuilderHelper.buildName(new StringBuilder().append("image_"), currentIndex, ".jpg");
        File target = new File(cacheDir, baseName);
        if (target.exists()) target.delete();

        // fileUri is only logged; the path without the scheme is the value that is stored and
        // scanned.
        String fileUri = StringBuilderHelper.buildPath(cacheDir, new StringBuilder("file://"), "/", baseName);
        String filePath = StringBuilderHelper.buildPath(cacheDir, new StringBuilder(), "/", baseName);
        savedImageUri = filePath;
        Log.d("cache uri=", fileUri + " path " + filePath);

        try {
            FileOutputStream out = new FileOutputStream(target);
            // Quality 100 is the highest JPEG setting; if cropTransparent returned null, compress
            // throws and the catch below keeps the clip's old path.
            snapshot.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Asks the media scanner to index the new JPEG by its path.
            MediaScannerConnection.scanFile(this, new String[]{savedImageUri}, new String[]{"image/jpeg"}, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was written, so the clip keeps the photo it had.
            savedImageUri = app.getSelectedImages().get(currentIndex).imagePath;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        needsRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            clipCountText.setText(String.valueOf(app.getSelectedImages().size()));
            clipAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the preview, undoes any rotation and decodes the clip at currentIndex; if the index
     * is out of range, the preview is left empty.
     */
    public static void reloadCurrentImage() {
        mainImage.setImageResource(0);
        mainImage.setRotation(0);
        try { mainImage.setImageBitmap(BitmapFactory.decodeFile(app.getSelectedImages().get(currentIndex).imagePath)); }
        catch (IndexOutOfBoundsException ignored) { }
    }

    /**
     * Static pass-throughs for code that holds an activity reference; the setters return the value
     * they stored so they can be used inside an expression.
     */
    public static void refreshIcons(bdayClipEditActivity act) {
        act.updateIconTints();
    }

    public static void triggerSave(bdayClipEditActivity act) {
        act.saveImageToCache();
    }

    public static String getSavedImageUri(bdayClipEditActivity act) {
        return act.savedImageUri;
    }

    public static boolean setHasEdits(bdayClipEditActivity act, boolean value) {
        act.hasEdits = value;
        return value;
    }

    public static boolean getHasEdits(bdayClipEditActivity act) {
        return act.hasEdits;
    }

    public static ThumbnailAdapter getClipAdapter(bdayClipEditActivity act) {
        return act.clipAdapter;
    }

    public static boolean setTouchEnabled(bdayClipEditActivity act, boolean value) {
        act.touchEnabled = value;
        return value;
    }

    /**
     * Creates the app folder and its .ImageCreator subfolder if they are absent, then points
     * cacheDir at the subfolder.
     */
    public final void ensureCacheDir() {
        if (!AppPaths.appDirectory.exists()) AppPaths.appDirectory.mkdirs();
        cacheDir = new File(AppPaths.appDirectory, ".ImageCreator");
        if (!cacheDir.exists()) cacheDir.mkdirs();
    }

    /**
     * Resets all four tool icons and labels to the base colour; callers then recolour one tool,
     * which is why this must run first.
     */
    public final void updateIconTints() {
        StringBuilderHelper.tintIcon(this, R.color.date, touchIcon);
        StringBuilderHelper.tintIcon(this, R.color.date, editIcon);
        StringBuilderHelper.tintIcon(this, R.color.date, rotateRightIcon);
        StringBuilderHelper.tintIcon(this, R.color.date, rotateLeftIcon);
        StringBuilderHelper.tintLabel(this, R.color.date, touchLabel);
        StringBuilderHelper.tintLabel(this, R.color.date, editLabel);
        StringBuilderHelper.tintLabel(this, R.color.date, rotateRightLabel);
        StringBuilderHelper.tintLabel(this, R.color.date, rotateLeftLabel);
    }

    /** Crops the bitmap to the bounds of its non-transparent pixels, or returns null if there are none. */
    public Bitmap cropTransparent(Bitmap bitmap) {
        // Starts with an empty box, with left and top past the far edge and right and bottom at
        // -1, so the first opaque pixel sets all four bounds.
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = -1, bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Alpha is the top byte of the ARGB int; the mask drops the sign bits the shift
                // carries down.
                int alpha = (bitmap.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        // Bounds are inclusive: opaque pixels only at (1,2) and (2,3) give left 1, right 2, top 2,
        // bottom 3, so the crop is 2 by 2 at (1,2); with no opaque pixel, right stays at -1, below
        // left, and null is returned.
        return (right < left || bottom < top) ? null
                : Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
