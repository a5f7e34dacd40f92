/*
 * Lets the user place stickers over a series of selected photos, shown one at a time, and saves
 * each photo with its stickers as a JPEG in a temp folder. The photos come from the application's
 * selected-image list and sit in a horizontal thumbnail list between two placeholder items, so
 * photo i is at list index i + 1. Scroll fields are turned into a list index by snapToPage and
 * showCurrentPage. Each sticker is recorded in placedStickers under a page number equal to
 * currentPage minus one. On a page change, stickers still pending on the page being left are
 * flattened into image_<page>.jpg, and only the new page's stickers stay visible.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.theme.adapters.FragmentPageAdapter;
import app.theme.adapters.PageThumbAdapter;

import app.ui.StickerDoneListener;
import app.ui.StickerEditDoneListener;
import ui.StickerOperationListener;
import ui.StickerPreDrawListener;
import app.ui.StickerRefreshRunnable;
import app.ui.StickerSaveListener;

import app.model.ImageItem;
import model.StickerItem;

import app.callback.EditCallback;

import app.util.AppPaths;

import sticker.StickerView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.Gravity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class bdayStickerImageActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, PageThumbAdapter.PageThumbListener {

    public ImageView backButton;
    public ImageView saveButton;
    public ImageView previewImage;
    public ImageView showPanelButton;

    public RecyclerView stickerList;
    public PageThumbAdapter stickerAdapter;
    public Bitmap croppedBitmap;
    /**
     * Resource id of the most recently added sticker.
     */
    public int stickerResource;
    /**
     * Read by snapToPage and showCurrentPage to work out which list item a scroll lands on;
     * pageOffset, itemSize and pageWidth feed the same formula.
     */
    public float scrollPosition;
    public int pageOffset;
    public StickerView selectedSticker;
    public float itemSize;
    public ArrayList<View> stickerViews = new ArrayList<>();
    public FrameLayout stickerContainer;
    public ArrayList<ImageItem> stickerItems = new ArrayList<>();
    public FrameLayout captureArea;
    public File tempDir;
    public ViewPager viewPager;
    public TextView hideButton;
    public String savedUri;
    public float pageWidth;
    public int lastIndex;
    public TabLayout tabLayout;
    public LinearLayout controlPanel;
    public EditCallback overlayHelper = new StickerEditDoneListener(this);
    /**
     * Each entry ties a sticker view to a page number (list index minus one) and a pendingSave
     * flag, which is cleared once that page has been captured.
     */
    public ArrayList<StickerItem> placedStickers = new ArrayList<>();
    /**
     * List index of the shown item. It starts at 0, the leading placeholder, so until
     * showCurrentPage first runs, a sticker added gets page -1.
     */
    public int currentPage = 0;
    public MyApplication myApplication;

    /**
     * Runs on create and again before every save, so the folder is recreated if it is removed
     * between saves. On create it is also emptied, so it holds only the pages of this visit.
     */
    public final void ensureTempDir() {
        if (!AppPaths.appDirectory.exists()) {
            AppPaths.appDirectory.mkdirs();
        }
        this.tempDir = new File(AppPaths.appDirectory, ".StickerTemp");
        if (!this.tempDir.exists()) {
            this.tempDir.mkdirs();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab editorTab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab editorTab) {
        viewPager.setCurrentItem(editorTab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab editorTab) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sticker_image);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ensureTempDir();
        // listFiles returns null if the folder cannot be listed, and the loop guard covers that
        // case.
        File[] earlier = tempDir.listFiles();
        for (int i = 0; earlier != null && i < earlier.length; i++) {
            earlier[i].delete();
        }
        myApplication = MyApplication.instance;
        this.captureArea = findViewById(R.id.captureArea);
        this.stickerContainer = findViewById(R.id.stickerContainer);
        this.backButton = findViewById(R.id.backButton);
        this.saveButton = findViewById(R.id.saveButton);
        this.previewImage = findViewById(R.id.previewImage);
        this.showPanelButton = findViewById(R.id.showPanelButton);
        this.stickerList = findViewById(R.id.stickerList);
        controlPanel = findViewById(R.id.controlPanel);
        // The panel always starts hidden and opens only through showPanelButton.
        if (controlPanel.getVisibility() == View.VISIBLE) {
            controlPanel.setVisibility(View.GONE);
        }
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        hideButton = findViewById(R.id.hideButton);
        hideButton.setOnClickListener(this);

        // Three tabs are added, and getTabCount passes that count to the adapter, so the number of
        // pager pages matches the number of tabs.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(fragmentPageAdapter);
        // The condition holds for every index from 0 to 2, so each of the three tabs gets the same
        // icon.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == 0 || i == 1 || i == 2) {
                // tab icon resource
                tabLayout.getTabAt(i).setIcon(R.mipmap.ic_sticker);
            }
        }
        this.stickerContainer.setOnClickListener(new StickerSaveListener(this));
        this.saveButton.setOnClickListener(new StickerDoneListener(this));
        this.backButton.setOnClickListener(this);
        this.showPanelButton.setOnClickListener(this);

        // Only the path and name are copied from each selected image. viewType 2 marks these photo
        // entries, while the placeholders below get 1.
        for (int i = 0; i < myApplication.getSelectedImages().size(); i++) {
            ImageItem itemObj = new ImageItem();
            itemObj.imagePath = myApplication.getSelectedImages().get(i).imagePath;
            itemObj.name = myApplication.getSelectedImages().get(i).name;
            itemObj.viewType = 2;
            stickerItems.add(itemObj);
        }
        // Placeholder item at both ends of the list
        ImageItem adItem = new ImageItem();
        adItem.viewType=1;
        // The same placeholder object is put first and last. With 3 photos the list has 5 items,
        // and the photos sit at indices 1 to 3.
        stickerItems.add(0,adItem);
        stickerItems.add(adItem);
        // itemSize is truncated to an int here and passed to the adapter at this point.
        stickerAdapter = new PageThumbAdapter(this, stickerItems, (int) itemSize, this);
        stickerList.setAdapter(stickerAdapter);
        setupScrollListeners();
    }

    public void setupScrollListeners() {
        RecyclerView view = stickerList;
        if (view != null) {
            // The refresh runs once after 300 ms, while the pre-draw listener is called before
            // each draw pass of the list.
            view.postDelayed(new StickerRefreshRunnable(this), 300);
        }
        stickerList.getViewTreeObserver().addOnPreDrawListener(new StickerPreDrawListener(this));
    }


    @Override
    public void onPageSelected(int position) {
        // position indexes stickerItems directly, where index 0 is the leading placeholder.
        previewImage.setImageBitmap(BitmapFactory.decodeFile(stickerItems.get(position).imagePath));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {

        if (view.getId() == R.id.backButton) {
            finish();
        } else if (view.getId() == R.id.showPanelButton) {
            controlPanel.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.hideButton) {
            // Editing is finished before the panel hides, so no sticker stays in edit mode behind
            // it.
            overlayHelper.onEditFinished();
            controlPanel.setVisibility(View.GONE);
        }
    }

    @SuppressLint("WrongConstant")
    public final void showCurrentPage() {
        int offset = pageOffset;
        // Example: itemSize 100, pageWidth 200, offset 0, scrollPosition 500 gives round(400 /
        // 200) + 1 = 3. The clamp then keeps the result between 1 and size - 2, which is 1 to 3
        // for 3 photos.
        int listIndex = Math.round((this.scrollPosition + offset - this.itemSize) / this.pageWidth) + 1;
        // Kept to the photos, as snapToPage keeps its target off the placeholders at both ends.
        listIndex = Math.max(1, Math.min(listIndex, stickerItems.size() - 2));
        overlayHelper.onEditFinished();
        for (int j = 0; j < placedStickers.size(); j++) {
            // currentPage still holds the page being left, and saveStickerImage names its file
            // from currentPage - 1 as well. This loop must therefore run before currentPage is
            // updated below, or the capture would be stored under the new page.
            if (placedStickers.get(j).page == currentPage - 1 && placedStickers.get(j).pendingSave) {
                saveStickerImage();
                Log.i("jj", "onActivityResult: " + (currentPage - 1));
                placedStickers.get(j).pendingSave = false;
            }
        }

        stickerAdapter.setSelectedPosition(listIndex);
        this.currentPage = listIndex;

        // decodeFile returns null if the path cannot be decoded, and setImageBitmap(null) then
        // clears the preview.
        Bitmap photo = BitmapFactory.decodeFile(stickerItems.get(listIndex).imagePath);
        try {
            previewImage.setImageBitmap(photo);
            if (placedStickers.size() != 0) {
                for (int k = 0; k < placedStickers.size(); k++) {
                    // INVISIBLE hides the stickers of other pages while they keep their place in
                    // the container, so they reappear unchanged when their page returns.
                    if (currentPage - 1 == placedStickers.get(k).page) {
                        placedStickers.get(k).view.setVisibility(View.VISIBLE);
                    } else {
                        placedStickers.get(k).view.setVisibility(View.INVISIBLE);

                    }
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    // Scrolls the list so that the nearest item is aligned, then shows that page.
    public static void snapToPage(bdayStickerImageActivity stickerEditor,
                                  RecyclerView recyclerView) {
        int offset = stickerEditor.pageOffset;
        // Example: itemSize 100, pageWidth 200, offset 0, scrollPosition 450 gives round(350 /
        // 200) = 2. The target scroll is then 100 + 2 * 200 = 500, so the list scrolls by 50. A
        // result of -1 becomes 0, and a result at count - 2 or above drops by one. showCurrentPage
        // applies the same rounding plus one with its own clamp, so both land on the same item
        // even before the animation ends.
        int finalPosition = Math.round((stickerEditor.scrollPosition + offset - stickerEditor.itemSize) / stickerEditor.pageWidth);
        if (finalPosition == -1) {
            finalPosition = 0;
        } else if (finalPosition >= recyclerView.getAdapter().getItemCount() - 2) {
            finalPosition--;
        }
        float finalOffset = stickerEditor.itemSize + finalPosition * stickerEditor.pageWidth - stickerEditor.scrollPosition - offset;
        if (finalOffset != 0) {
            recyclerView.smoothScrollBy((int) finalOffset, 0);
        }
        stickerEditor.showCurrentPage();
    }

    public void addSticker(int resourceId) {
        StickerView stickerView = new StickerView(this);
        this.stickerResource = resourceId;
        stickerView.setImageResource(this.stickerResource);
        stickerView.setOperationListener(new StickerOperationListener(this, stickerView));
        // addView applies these params, so the sticker view fills the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        this.stickerContainer.addView(stickerView, layoutParams);
        this.stickerViews.add(stickerView);
        // The new sticker belongs to the page shown now and is recorded so that showCurrentPage
        // can hide it, show it and save its page.
        placedStickers.add(new StickerItem(stickerView, currentPage - 1, true, true));
        // Only one sticker is in edit mode at a time: the previous one is switched off before the
        // new one takes over.
        if (this.selectedSticker != null) {
            this.selectedSticker.setInEdit(false);
        }
        this.selectedSticker = stickerView;
        this.selectedSticker.setInEdit(true);
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if none.
    public Bitmap cropTransparentBorder(Bitmap bitmap) {
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The top byte of the ARGB pixel is its alpha, so any pixel that is not fully
                // transparent widens the box.
                if (((bitmap.getPixel(x, y) >> 24) & 0xFF) > 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        if (maxX < minX || maxY < minY) return null;
        return Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    /**
     * Renders captureArea into an ARGB_8888 bitmap, trims its transparent border and writes it as
     * a JPEG at quality 100 to image_<page>.jpg, replacing any earlier file for that page.
     */
    public final void saveStickerImage() {
        View view = this.captureArea;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // This is null when every pixel is transparent. compress then throws inside the try, and
        // no file is written.
        this.croppedBitmap = cropTransparentBorder(bitmap);
        FileOutputStream outStream = null;
        Log.v("TAG", "saveImageInCache is called");
        ensureTempDir();
        String tempName = "image_" + (currentPage - 1) + ".jpg";
        File tempFile = new File(tempDir, tempName);
        if (tempFile.exists()) {
            tempFile.delete();
        }

        // fileUri is only logged, while savedUri takes the plain path, which is then passed to the
        // media scanner.
        String fileUri = "file://" + this.tempDir + "/" + tempName;
        String filePath = this.tempDir + "/" + tempName;
        savedUri = filePath;
        Log.d("cache uri=", fileUri + " path " + filePath);

        try {
            outStream = new FileOutputStream(tempFile);
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();

            // The scan runs asynchronously. With a null callback, nothing reports when it
            // finishes.
            MediaScannerConnection.scanFile(this, new String[]{savedUri}, new String[]{"image/jpeg"}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While the panel is open, Back only closes it; otherwise Back is handled as usual.
        if (controlPanel.getVisibility() == View.VISIBLE) {
            controlPanel.setVisibility(View.GONE);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
