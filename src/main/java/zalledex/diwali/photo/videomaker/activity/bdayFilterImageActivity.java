/*
 * Shows the selected photos one at a time in a large preview, with a sliding bottom panel that
 * holds a grid of thumbnails and a horizontal strip of filter items. The static fields
 * selectedIndex, app and previewImage are set in onCreate, which is why showSelectedPreview can
 * work without an instance. The public static accessors let code that holds only an activity
 * reference read or trigger its instance state. saveImageToCache draws whatever the preview
 * currently displays into a bitmap and trims its transparent border, then writes it as a JPEG
 * named after the selected index into a hidden cache folder. savedPath ends up pointing at that
 * file, or at the photo's own path when the write fails. The panel callbacks show or hide an
 * overlay and switch the grid adapter between its short and full modes.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.theme.adapters.FilterAdapter;
import app.theme.adapters.ThumbnailAdapter;

import app.ui.FilterImageSelectionCallback;
import app.ui.FilterDoneClickListener;
import app.ui.FilterCloseClickListener;
import app.ui.FilterSelectionListener;


import androidx.recyclerview.widget.DefaultItemAnimator;

import android.annotation.SuppressLint;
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
import zalledex.diwali.photo.videomaker.bdayViews.HorizontalListView;
import zalledex.diwali.photo.videomaker.bdayViews.VerticalSlidingPanel;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import app.util.AppPaths;

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class bdayFilterImageActivity extends AppCompatActivity implements VerticalSlidingPanel.PanelSlideListener {

    /**
     * Static, so every instance shares it. It is an index into app.getSelectedImages(); each
     * visit starts on the first photo.
     */
    public static int selectedIndex;
    /**
     * Set from MyApplication.instance in onCreate; its getSelectedImages() list is the source for
     * the preview, the count label and the cache fallback path.
     */
    public static MyApplication app;
    /**
     * Static and reassigned on every onCreate, so it always refers to the view of the most
     * recently created instance.
     */
    public static ImageView previewImage;
    public ImageView cancelButton, doneButton;
    public TextView countText;
    public String savedPath;
    /**
     * Holds 18 copies of one drawable id, added in onCreate and handed to the filter adapter.
     */
    public ArrayList<Integer> placeholderIds = new ArrayList<>();
    public ThumbnailAdapter gridAdapter;
    public RecyclerView recyclerView;
    public VerticalSlidingPanel slidingPanel;
    public View overlayView;
    public ExpandIconView expandIcon;
    public boolean isSaving = false;
    public FilterAdapter filterAdapter;
    public HorizontalListView filterList;
    public File cacheDir;
    public Bitmap croppedBitmap;
    /**
     * Raised in onPause and consumed once in onResume, so the first resume after onCreate does no
     * refresh.
     */
    public boolean needsRefresh = false;

    /**
     * These static accessors only read or write the given instance's fields or call its methods.
     */
    public static FilterAdapter getFilterAdapter(bdayFilterImageActivity context) {
        return context.filterAdapter;
    }
    public static void triggerSave(bdayFilterImageActivity context) {
        context.saveImageToCache();
    }
    public static boolean isSaving(bdayFilterImageActivity context) {
        return context.isSaving;
    }
    public static String getSavedPath(bdayFilterImageActivity context) {
        return context.savedPath;
    }
    /**
     * Returns the value it was given, so a caller can set the flag and test it in one expression.
     */
    public static boolean setSaving(bdayFilterImageActivity context, boolean saving) {
        context.isSaving = saving;
        return saving;
    }
    public static ThumbnailAdapter getGridAdapter(bdayFilterImageActivity context) {
        return context.gridAdapter;
    }

    /**
     * The image and rotation are cleared first so no earlier bitmap or angle stays visible. If
     * selectedIndex is outside the list, the preview is left blank. The full-size file is decoded
     * on the calling thread.
     */
    public static void showSelectedPreview() {
        previewImage.setImageResource(0);
        previewImage.setRotation(0);
        try {
            previewImage.setImageBitmap(BitmapFactory.decodeFile(app.getSelectedImages().get(selectedIndex).imagePath));
        } catch (IndexOutOfBoundsException e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        needsRefresh = true;
    }

    /**
     * The preview must already be laid out with a nonzero size, because createBitmap rejects zero
     * dimensions. A 1080x1080 view gives a 1080*1080*4 byte ARGB buffer.
     */
    public final void saveImageToCache() {

        Bitmap bm = Bitmap.createBitmap(previewImage.getWidth(),
                previewImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        previewImage.draw(c);
        // This is null for a fully transparent render. The compress call below then throws inside
        // the try, and the photo keeps its path, though any previous file for this index has
        // already been deleted.
        this.croppedBitmap = cropTransparentBorders(bm);

        Log.v("TAG", "saveImageInCache is called");
        ensureCacheDir();
        // The name depends only on the index, so saving index 2 again replaces image_2.jpg.
        String imgname = "image_" + selectedIndex + ".jpg";
        File file = new File(cacheDir, imgname);// the File to save to
        if (file.exists()) {
            file.delete();
        }
        // This URI is used only in the log line below.
        String uri = "file://" + cacheDir + "/" + imgname;
        // Set before the write; a failed write puts the photo's own path back.
        savedPath = cacheDir + "/" + imgname;
        Log.d("cache uri=", uri + " path " + savedPath);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut); // saving the Bitmap to a file compressed as a JPEG at full quality
            fOut.flush();
            fOut.close(); // do not forget to close the stream

            // Registers the new file with the media scanner so that gallery queries can find it.
            MediaScannerConnection.scanFile(this, new String[]{savedPath}, new String[]{"image/jpeg"}, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was written, so the photo keeps the path it had.
            savedPath = app.getSelectedImages().get(selectedIndex).imagePath;
        }
    }

    /**
     * Creates the app directory, then the hidden ".ImageCreator" folder inside it, and reassigns
     * cacheDir on every call.
     */
    public final void ensureCacheDir() {
        File appDir = AppPaths.appDirectory;
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        cacheDir = new File(appDir, ".ImageCreator");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * Visits every pixel with getPixel and keeps the bounding box of pixels whose alpha is above
     * zero. For a 4x3 bitmap whose only visible pixels are (1,1) and (2,1), this gives minX 1,
     * maxX 2 and minY = maxY = 1, so the result is the 2x1 region starting at (1,1).
     */
    public Bitmap cropTransparentBorders(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //The minX will store the minimum x with: color != Color.TRANSPARENT (similar for minY, maxX and maxY)
        int minX, minY, maxX, maxY;
        minX = width;
        minY = height;
        maxX = maxY = -1;

        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                // The alpha channel is the top byte of the packed ARGB int.
                int alpha = (bitmap.getPixel(j, i) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (j < minX)
                        minX = j;
                    if (j > maxX)
                        maxX = j;
                    if (i < minY)
                        minY = i;
                    if (i > maxY)
                        maxY = i;
                }
            }
        }
        // If no pixel matched, the minimums are still at width and height and the maximums at -1,
        // so the max is below the min.
        if ((maxX < minX) || (maxY < minY))
            return null; //Bitmap is entirely transparent
        // create a new bitmap of the proper bounds
        bitmap = Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
        return bitmap;

    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded panel; only a back press with the panel collapsed
        // leaves the screen.
        if (slidingPanel.isPanelExpanded()) {
            slidingPanel.collapsePanel();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bday_filter);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ensureCacheDir();
        app = MyApplication.instance;
        selectedIndex = 0;
        cancelButton = findViewById(R.id.cancel);
        doneButton = findViewById(R.id.save);
        slidingPanel = findViewById(R.id.sliding_layout_1);
        slidingPanel.setPanelHeight(getWindowManager().getDefaultDisplay().getHeight() / 4);
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.images_tools_panel));
        slidingPanel.setPanelSlideListener(this);

        overlayView = findViewById(R.id.overlay);
        expandIcon = findViewById(R.id.expand_icon);
        countText = findViewById(R.id.selectedCount);
        // The count is written here and rewritten only in onResume after a pause.
        countText.setText(String.valueOf(app.getSelectedImages().size()));
        gridAdapter = new ThumbnailAdapter(this, "filter");
        recyclerView = findViewById(R.id.recycleView);
        // The thumbnail grid has four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(gridAdapter);

        this.filterList = findViewById(R.id.collage_list);
        for (int i = 0; i < 18; i++) {
            this.placeholderIds.add(R.drawable.photopick);
        }
        this.filterAdapter = new FilterAdapter(this, this.placeholderIds);
        this.filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(new FilterSelectionListener(this));

        previewImage = findViewById(R.id.preview);
        // with no selected image the other set of listeners is used
        try {
            // The first photo loads asynchronously. An empty selection makes get(0) throw before
            // any listener is attached, so the catch attaches the same three listeners without
            // loading a preview.
            Glide.with(this).load(app.getSelectedImages().get(0).imagePath).into(previewImage);

            gridAdapter.listener = new FilterImageSelectionCallback(this);

            doneButton.setOnClickListener(new FilterDoneClickListener(this));
            cancelButton.setOnClickListener(new FilterCloseClickListener(this));

        } catch (IndexOutOfBoundsException e) {
            gridAdapter.listener = new FilterImageSelectionCallback(this);
            doneButton.setOnClickListener(new FilterDoneClickListener(this));
            cancelButton.setOnClickListener(new FilterCloseClickListener(this));
        }


    }


    /**
     * The visibility checks avoid repeated setVisibility calls on every slide event. An offset of
     * 0.004 hides the overlay, and 0.005 shows it.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onPanelSlide(View panel, float slideOffset) {
        // The overlay appears once the panel moves past 0.5% of its travel and hides again near
        // zero.
        if (slideOffset >= 0.005f) {
            if (this.overlayView != null && this.overlayView.getVisibility() != View.VISIBLE) {
                this.overlayView.setVisibility(View.VISIBLE);
            }
        } else if (this.overlayView != null && this.overlayView.getVisibility() == View.VISIBLE) {
            this.overlayView.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onPanelCollapsed(View panel) {
        if (this.overlayView != null) {
            this.overlayView.setVisibility(View.VISIBLE);
        }

        gridAdapter.fullList = false;
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onPanelExpanded(View panel) {
        if (this.overlayView != null) {
            this.overlayView.setVisibility(View.GONE);
        }

        gridAdapter.fullList = true;
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelAnchored(View panel) {
    }

    public void onPanelShown(View panel) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            countText.setText(String.valueOf(app.getSelectedImages().size()));
            gridAdapter.notifyDataSetChanged();
        }
    }
}
