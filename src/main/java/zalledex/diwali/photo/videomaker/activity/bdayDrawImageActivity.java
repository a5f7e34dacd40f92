/*
 * Shows the first photo of the app-wide selected-image list from MyApplication full-screen, above
 * a sliding panel that holds a four-column thumbnail grid. Thumbnail taps and the done and back
 * buttons are handled by listener objects built with this activity. The static fields and helpers
 * expose its preview, index and state outside the class. saveImageToCache renders the preview view
 * to a cropped JPEG in the cache folder and records its path in savedImageUri. Coming back to the
 * screen after a pause refreshes the count, the grid and the preview from the shared list.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.theme.adapters.ThumbnailAdapter;

import app.ui.DrawImageCloseListener;
import app.ui.DrawImageDoneListener;
import app.ui.DrawImageSelectionCallback;

import app.model.ImageItem;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.util.StringBuilderHelper;

import app.util.AppPaths;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.bdayViews.ExpandIconView;
import zalledex.diwali.photo.videomaker.bdayViews.VerticalSlidingPanel;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Activity showing the main image above a sliding panel with a grid of the app's images.
 * Supports done/back navigation and panel expand/collapse.
 */
public class bdayDrawImageActivity extends AppCompatActivity
        implements VerticalSlidingPanel.PanelSlideListener {

    public static ImageView mainImage;
    public static MyApplication app;
    /**
     * Index of the photo in the preview; onResume and reloadCurrentImage read it, and
     * saveImageToCache builds its file name from it.
     */
    public static int currentIndex;
    public boolean needsRefresh = false;
    public Bitmap snapshot;
    public String savedImageUri;
    /**
     * Not read inside the class; setSelectionFlag and getSelectionFlag expose it.
     */
    public boolean selectionFlag = false;
    public File cacheDir;

    public ImageView backButton, doneButton;
    public TextView clipCountText;
    public RecyclerView thumbnailList;
    public ThumbnailAdapter drawAdapter;
    public VerticalSlidingPanel slidingPanel;
    public View slidingPanelView;
    public ExpandIconView expandIcon;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_bday_draw_image);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ensureCacheDir();
        app = MyApplication.instance;
        // Each visit starts on the first photo.
        currentIndex = 0;

        backButton = findViewById(R.id.imgBack);
        doneButton = findViewById(R.id.imgDone);
        slidingPanel = findViewById(R.id.sliding_layoutDrawImage);
        // The collapsed panel takes a third of the display height, for example 640 px on a 1920 px
        // display.
        slidingPanel.setPanelHeight(getWindowManager().getDefaultDisplay().getHeight() / 3);
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.iv_angleRightImage));
        // Registers this activity so the onPanel callbacks below run as the panel moves.
        slidingPanel.setPanelSlideListener(this);
        slidingPanelView = findViewById(R.id.draw_image_slidinglayout);
        expandIcon = findViewById(R.id.upicon);
        clipCountText = findViewById(R.id.Total_img_show);
        clipCountText.setText(String.valueOf(app.getSelectedImages().size()));

        drawAdapter = new ThumbnailAdapter(this, "draw");
        thumbnailList = findViewById(R.id.rcImagesList);
        thumbnailList.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 4));
        thumbnailList.setItemAnimator(new DefaultItemAnimator());
        thumbnailList.setAdapter(drawAdapter);

        mainImage = findViewById(R.id.ivMainImageDrawImage);
        // An empty list makes get throw IndexOutOfBoundsException, which is caught, leaving the
        // preview blank.
        try {
            mainImage.setImageBitmap(BitmapFactory.decodeFile(app.getSelectedImages().get(0).imagePath));
        } catch (IndexOutOfBoundsException ignored) { }

        drawAdapter.listener = new DrawImageSelectionCallback(this);
        doneButton.setOnClickListener(new DrawImageDoneListener(this));
        backButton.setOnClickListener(new DrawImageCloseListener(this));
    }

    @Override
    public void onPanelAnchored(View panel) {

    }

    public void onPanelShown(View panel) {

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPanelCollapsed(View panel) {
        // Collapsing shows the panel view again and takes the adapter out of fullList; expanding
        // does the reverse, and each rebinds all rows.
        if (slidingPanelView != null) slidingPanelView.setVisibility(View.VISIBLE);
        drawAdapter.fullList = false;
        drawAdapter.notifyDataSetChanged();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPanelExpanded(View panel) {
        if (slidingPanelView != null) slidingPanelView.setVisibility(View.GONE);
        drawAdapter.fullList = true;
        drawAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded panel; only a press with the panel not expanded goes on
        // to the dispatcher.
        if (slidingPanel.isPanelExpanded()) slidingPanel.collapsePanel();
        else getOnBackPressedDispatcher().onBackPressed();
    }

    public final void saveImageToCache() {
        // Renders only the preview view itself; its width and height must be positive, so this
        // needs a laid-out view, and cropTransparent trims the transparent parts the view leaves
        // undrawn.
        Bitmap bmp = Bitmap.createBitmap(mainImage.getWidth(), mainImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        mainImage.draw(canvas);
        snapshot = cropTransparent(bmp);

        Log.v("TAG", "saveImageInCache is called");
        ensureCacheDir();
        String baseName = StringBuilderHelper.buildName(new StringBuilder().append("image_"), currentIndex, ".jpg");
        File target = new File(cacheDir, baseName);
        if (target.exists()) target.delete();

        String fileUri = StringBuilderHelper.buildPath(cacheDir, new StringBuilder("file://"), "/", baseName);
        String filePath = StringBuilderHelper.buildPath(cacheDir, new StringBuilder(), "/", baseName);
        savedImageUri = filePath;
        Log.d("cache uri=", fileUri + " path " + filePath);

        try {
            FileOutputStream out = new FileOutputStream(target);
            // A null from cropTransparent makes compress throw, so the catch keeps the photo's old
            // path.
            snapshot.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            MediaScannerConnection.scanFile(this, new String[]{savedImageUri}, new String[]{"image/jpeg"}, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was written, so the photo keeps the path it had.
            savedImageUri = app.getSelectedImages().get(currentIndex).imagePath;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 112 together with RESULT_OK refreshes the grid; any other result
            // is ignored.
            if (requestCode == 112) drawAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause marks the screen stale so onResume re-reads the list; the flag starts false,
        // so the first resume skips the refresh.
        needsRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            clipCountText.setText(String.valueOf(app.getSelectedImages().size()));
            drawAdapter.notifyDataSetChanged();
            // As in onCreate, an empty image list leaves the main image blank.
            try {
                // The lookup comes before the preview is cleared, so an out-of-range index leaves
                // the current image showing.
                ImageItem item = app.getSelectedImages().get(currentIndex);
                mainImage.setImageResource(0);
                mainImage.setImageBitmap(BitmapFactory.decodeFile(item.imagePath));
            } catch (IndexOutOfBoundsException ignored) { }
        }
    }

    /**
     * currentIndex must lie within the list, or get throws IndexOutOfBoundsException; rotation is
     * reset to 0 before the decode.
     */
    public static void reloadCurrentImage() {
        mainImage.setImageResource(0);
        mainImage.setRotation(0);
        mainImage.setImageBitmap(BitmapFactory.decodeFile(app.getSelectedImages().get(currentIndex).imagePath));
    }

    /**
     * Static pass-throughs for code that holds an activity reference; the setter returns the value
     * it stored.
     */
    public static void triggerSave(bdayDrawImageActivity act) {
        act.saveImageToCache();
    }

    public static String getSavedImageUri(bdayDrawImageActivity act) {
        return act.savedImageUri;
    }

    public static boolean setSelectionFlag(bdayDrawImageActivity act, boolean value) {
        act.selectionFlag = value;
        return value;
    }

    public static boolean getSelectionFlag(bdayDrawImageActivity act) {
        return act.selectionFlag;
    }

    public static ThumbnailAdapter getDrawAdapter(bdayDrawImageActivity act) {
        return act.drawAdapter;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPanelSlide(View panel, float offset) {
        // The panel view is shown once the offset reaches 0.005 and hidden below it, so 0.01 shows
        // it and 0.002 hides it.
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

    /**
     * Creates the app folder and its .ImageCreator subfolder if they are absent, and points
     * cacheDir at the subfolder.
     */
    public final void ensureCacheDir() {
        if (!AppPaths.appDirectory.exists()) AppPaths.appDirectory.mkdirs();
        cacheDir = new File(AppPaths.appDirectory, ".ImageCreator");
        if (!cacheDir.exists()) cacheDir.mkdirs();
    }

    /** Crops the bitmap to the bounds of its non-transparent pixels, or returns null if there are none. */
    public Bitmap cropTransparent(Bitmap bitmap) {
        // Starts with an empty box that each pixel with alpha above 0 grows, so a single opaque
        // pixel at (5,7) gives a 1 by 1 crop at that spot, and no opaque pixel gives null.
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = -1, bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int alpha = (bitmap.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        return (right < left || bottom < top) ? null
                : Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
