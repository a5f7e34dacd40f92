/*
 * Lets the user place text stickers on each of a set of selected photos and write the edited
 * photos back to the application's image list. Pages are copies of the application's selected
 * images, with a padding item at each end, shown as a scrolling thumbnail strip. refreshPage turns
 * the strip's scroll offsets into the current page, saves the page being left if it has stickers,
 * and shows only the stickers tagged with the new page. Adding text goes through a dialog that
 * creates a StickerTextView, records it in stickers (with its page) and in stickerEntries (with
 * its id), and selects it. Each saved page is the canvas cropped to its visible pixels and written
 * as image_N.jpg to a temp folder that onCreate empties; Done replaces image N in the application
 * with that file and returns RESULT_OK.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.theme.adapters.PageThumbAdapter;
import app.theme.adapters.TabPagerAdapter;

import app.ui.TextEditDismissCallback;
import app.ui.TextEditApplyCallback;
import app.ui.ToggleEditClickListener;
import app.ui.TextSelectClickListener;
import app.ui.TextSizeSeekListener;
import app.ui.DismissDialogClickListener;
import app.ui.ApplyTextClickListener;
import app.ui.TextActivityRunnable;
import app.ui.TextPreDrawListener;

import app.sticker.OverlayView;

import sticker.StickerEntry;
import sticker.StickerTextView;
import sticker.StickerGestures;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewpager.widget.ViewPager;

import app.util.AppPaths;

import app.model.ImageItem;
import model.StickerItem;

import app.callback.EditCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import com.google.android.material.tabs.TabLayout;

/**
 * Listens to the tab strip, to the thumbnail adapter and to clicks; every button of the screen and
 * of the text dialog is routed through onClick by view id.
 */
public class bdayTextActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, PageThumbAdapter.PageThumbListener {
    /**
     * Folder .TextTemp under AppPaths.appDirectory, set by ensureTempFolder; it holds one
     * image_N.jpg per saved page.
     */
    public File tempDir;
    /**
     * Path of the last file written by saveStickerImage, which is passed to the media scanner.
     */
    public String savedImagePath;
    /**
     * Canvas capture after cropTransparentBorders; it is null when the capture had no pixel with a
     * nonzero alpha.
     */
    public Bitmap croppedBitmap;
    /**
     * In this class entries are only appended, and their ids come from nextViewId, which starts at
     * 0 and rises by one per add, so an entry's list index equals its id; addTextSticker relies on
     * this.
     */
    public ArrayList<StickerEntry> stickerEntries = new ArrayList<>();
    /**
     * Target of every edit method (color, alpha, shadow, flags, rotate, mirror, delete);
     * refreshPage resets it to the first sticker on the new page.
     */
    public StickerTextView selectedTextView;
    public StickerTextView newTextView;
    /**
     * Starts true; deleteSelectedText and Done both leave it true.
     */
    public boolean allowInteraction;
    public ImageView previewImage;
    public LinearLayout toolsPanel;
    public int selectedIndex;
    /**
     * Pages given to the thumbnail adapter: a viewType 1 padding item, then one viewType 2 copy
     * per selected image, then the same padding item again.
     */
    public ArrayList<ImageItem> imagePages;
    /**
     * Every text sticker together with the 0-based image index it belongs to; refreshPage uses
     * that index to show or hide it.
     */
    public ArrayList<StickerItem> stickers;
    /**
     * Stickers of the page now shown, rebuilt on each refreshPage.
     */
    public ArrayList<StickerTextView> pageTextViews;
    public ViewPager viewPager;
    public TextView previewText;
    public Dialog textInputDialog;
    /**
     * Records the last mirror toggle: false right after a sticker is flipped, true after it is
     * flipped back.
     */
    public boolean isMirrored;
    public ImageView alignLeftButton;
    public EditText textEditor;
    public TextView cancelTextButton;
    public TabLayout tabLayout;
    public ImageView alignCenterButton;
    public ImageView alignRightButton;
    public TextView confirmTextButton;
    public DiscreteSeekBar textSizeSeekBar;
    public FrameLayout stickerContainer;
    public FrameLayout canvasLayout;
    public TextView emptyHintView;
    public TextView hideToolsButton;
    /**
     * Static, so every instance of this activity shares it; it holds the id given to the most
     * recently added sticker.
     */
    public static int selectedId;
    public EditCallback inputHelper;
    public RecyclerView pageList;
    public PageThumbAdapter pageAdapter;
    /**
     * itemWidth, itemOffset, scrollStartOffset and scrollExtraOffset feed the page-index formula
     * in refreshPage and snapRecyclerToNearest.
     */
    public float itemWidth;
    public float itemOffset;
    public int scrollStartOffset;
    public ImageView backButton;
    public ImageView doneButton;
    public ImageView textButton;
    public OverlayView stickerOverlay;
    public MyApplication app;
    /**
     * Adapter position of the shown page; real pages sit at 1..n, so currentPage - 1 is the image
     * index used for stickers and file names.
     */
    public int currentPage;
    /**
     * Next sticker id. It starts at 0 and is only ever incremented, so a deleted sticker's id is
     * not reused.
     */
    public int nextViewId;
    public int pendingCounter;
    public float scrollExtraOffset;

    /**
     * The default mirror state is true, and both edit callbacks are created here before any view
     * exists; touchListener is later handed to every new StickerTextView.
     */
    public bdayTextActivity() {
        this.allowInteraction = true;
        this.isMirrored = true;
        this.stickers = new ArrayList<>();
        this.imagePages = new ArrayList<>();
        this.currentPage = 0;
        this.nextViewId = 0;
        this.inputHelper = new TextEditDismissCallback(this);
        this.touchListener = new TextEditApplyCallback(this);
    }

    /**
     * These static accessors take the activity as their first argument and read or write its
     * fields; each setter returns the value it stored.
     */
    public static int setSelectedIndex(bdayTextActivity activity, int index) {
        activity.selectedIndex = index;
        return index;
    }

    public static OverlayView getStickerOverlay(bdayTextActivity activity) {
        return activity.stickerOverlay;
    }

    public static StickerTextView setSelectedTextView(bdayTextActivity activity, StickerTextView textView) {
        activity.selectedTextView = textView;
        return textView;
    }

    /**
     * Returns its flag unchanged and does not read the activity.
     */
    public static boolean echoFlag(bdayTextActivity activity, boolean flag) {
        return flag;
    }

    public static PageThumbAdapter getPageAdapter(bdayTextActivity activity) {
        return activity.pageAdapter;
    }

    public static boolean setAllowInteraction(bdayTextActivity activity, boolean allow) {
        activity.allowInteraction = allow;
        return allow;
    }

    public static ArrayList<StickerItem> getStickers(bdayTextActivity activity) {
        return activity.stickers;
    }

    public static int getCurrentPage(bdayTextActivity activity) {
        return activity.currentPage;
    }

    public static boolean isAllowInteraction(bdayTextActivity activity) {
        return activity.allowInteraction;
    }

    public static int getSelectedIndex(bdayTextActivity activity) {
        return activity.selectedIndex;
    }

    public static void hideControlsFor(bdayTextActivity activity) {
        activity.hideStickerControls();
    }

    public static void refreshPageFor(bdayTextActivity activity) {
        activity.refreshPage();
    }

    public static RecyclerView getRecyclerView(bdayTextActivity activity) {
        return activity.pageList;
    }

    // Scrolls the page strip so the nearest thumbnail is aligned, then shows that page.
    public static void snapRecyclerToNearest(bdayTextActivity activity, RecyclerView recyclerView) {
        // Same formula as refreshPage without the +1. A result of -1 is clamped to 0, and a result
        // of getItemCount() - 2 or more is pulled back by one.
        int targetIndex = Math.round((activity.scrollStartOffset + activity.scrollExtraOffset - activity.itemOffset) / activity.itemWidth);
        if (targetIndex == -1) {
            targetIndex = 0;
        } else if (targetIndex >= recyclerView.getAdapter().getItemCount() - 2) {
            targetIndex--;
        }
        // Target offset for the chosen index. With index 2, itemWidth 200, itemOffset 50 and no
        // extra offset it is 450; from a start of 430 the call below gets 20.
        float targetOffset = targetIndex * activity.itemWidth + activity.itemOffset - activity.scrollExtraOffset;
        // When the strip is already aligned no scroll is started, but the page is still refreshed
        // below.
        if (targetOffset != activity.scrollStartOffset) {
            recyclerView.smoothScrollBy((int) (targetOffset - activity.scrollStartOffset), 0);
        }
        // refreshPage computes its own index from the same fields and adds 1 for the leading
        // padding item.
        activity.refreshPage();
    }

    /**
     * Confirm handler of the text dialog: it turns the typed text into a new StickerTextView on
     * the current page and selects it.
     */
    public static void addTextSticker(bdayTextActivity activity) {
        String text;
        // Text of only spaces counts as no text.
        if (!activity.textEditor.getText().toString().trim().equals("")) {
            activity.textInputDialog.dismiss();
            activity.inputHelper.onEditFinished();
            text = activity.textEditor.getText().toString().trim();
            // Controls of every existing sticker are hidden before the new one is added.
            activity.hideStickerControls();
            activity.newTextView = new StickerTextView(activity.getApplicationContext(), activity.touchListener);
            // The sticker takes the editor's current width and height and is centered in
            // stickerContainer.
            activity.newTextView.setLayoutParams(new FrameLayout.LayoutParams(activity.textEditor.getWidth(), activity.textEditor.getHeight(), Gravity.CENTER));
            activity.newTextView.setText(text);
            activity.newTextView.setGravity(activity.textEditor.getGravity());
            // Sizes of 15 or less are raised to 16: a progress of 10 becomes 16, while the
            // dialog's starting value of 30 stays 30.
            if (activity.textSizeSeekBar.getProgress() <= 15) {
                activity.textSizeSeekBar.setProgress(16);
            }
            activity.newTextView.setTextSize(activity.textSizeSeekBar.getProgress());
            activity.newTextView.setTextColor(Color.BLACK);
            activity.newTextView.setId(activity.nextViewId);
            // The view id, selectedId and the entry id all use the same nextViewId value.
            selectedId = activity.nextViewId;
            activity.stickerContainer.addView(activity.newTextView);
            // Tagged with currentPage - 1, the image index of the page being edited; on adapter
            // position 3 the sticker is stored for image 2.
            activity.stickers.add(new StickerItem(activity.newTextView, activity.currentPage - 1, true, true));
            activity.newTextView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.bounce_in));
            activity.stickerEntries.add(new StickerEntry(activity.nextViewId, activity.newTextView, text));

            // Indexing by selectedId works because stickerEntries positions match ids, so this is
            // the view just created.
            activity.selectedTextView = activity.stickerEntries.get(selectedId).textView;
            // Incremented only after every use of the current value above.
            activity.nextViewId++;
            activity.newTextView.setOnClickListener(new TextSelectClickListener(activity));
            // The list cannot be empty here because a sticker was just added, so the hint is
            // always made visible.
            if (activity.stickers.size() == 0) {
                activity.emptyHintView.setVisibility(View.GONE);
            } else {
                activity.emptyHintView.setVisibility(View.VISIBLE);
            }
        } else {
            // Input that is empty after trimming keeps the dialog open and only shows a toast.
            Toast.makeText(activity, "add text first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Raises the selected sticker above its siblings in stickerContainer.
     */
    public void bringSelectedToFront() {
        this.selectedTextView.bringToFront();
    }

    public void rotateSelectedText() {
        // Each call turns the sticker one degree further.
        selectedTextView.setRotation(selectedTextView.getRotation() + 1);
    }

    public void mirrorSelectedText() {
        // Each sticker toggles from its own state: an unmirrored one is mirrored.
        if (this.selectedTextView.getScaleX() > 0) {
            this.isMirrored = false;
            this.selectedTextView.setScaleX(-1.0f);
            return;
        }
        this.isMirrored = true;
        this.selectedTextView.setScaleX(1.0f);
    }

    /**
     * Creates the app directory and its .TextTemp subfolder when they are missing, and stores the
     * subfolder in tempDir.
     */
    public final void ensureTempFolder() {
        if (!AppPaths.appDirectory.exists()) {
            AppPaths.appDirectory.mkdirs();
        }
        this.tempDir = new File(AppPaths.appDirectory, ".TextTemp");
        if (!this.tempDir.exists()) {
            this.tempDir.mkdirs();
        }
    }

    /**
     * Keeps the smallest box holding every pixel whose alpha is nonzero. For a 10x10 bitmap whose
     * only visible pixels are at (2,3) and (5,7), the box spans x 2..5 and y 3..7, so a 4x5 bitmap
     * starting at (2,3) is returned.
     */
    public Bitmap cropTransparentBorders(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The bounds start inverted, with each min at the size and each max at -1, so the first
        // visible pixel sets all four.
        int minY = height;
        int maxX = -1;
        int minX = width;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Shifting right by 24 and masking with 255 extracts the alpha byte of the ARGB
                // color.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // Bounds that are still inverted mean no visible pixel was found, so null is returned
        // instead of a zero-size bitmap.
        if (maxX < minX || maxY < minY) {
            return null;
        }
        // The +1 is needed because both bounds are inclusive.
        return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    public void setSelectedTextAlpha(float alpha) {
        this.selectedTextView.setTextAlpha(alpha);
    }

    public void setSelectedTextShadow(Boolean shadow) {
        this.selectedTextView.setShadowToText(shadow);
    }

    /**
     * Keeps the pager in step with the chosen tab.
     */
    @Override
    public void onTabSelected(TabLayout.Tab editorTab) {
        this.viewPager.setCurrentItem(editorTab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab editorTab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab editorTab) {
    }

    public void setSelectedTextFlags(boolean underline, boolean strike) {
        this.selectedTextView.setFlags(underline, strike);
    }

    public void clearSelectedTextFlags(boolean underline, boolean strike) {
        this.selectedTextView.clearFlags(underline, strike);
    }

    public void setSelectedTextColor(int color) {
        Log.i("jj", "setColorChanged: " + selectedId);
        this.selectedTextView.setTextColor(color);
    }

    /**
     * Removes the selected sticker from the view tree and from the stickers list, then saves the
     * current page again so its file no longer shows it.
     */
    @SuppressLint("WrongConstant")
    public void deleteSelectedText() {
        this.stickerContainer.removeView(this.selectedTextView);
        hideStickerControls();
        // allowInteraction is true after this check in every case: false becomes true, and true
        // stays true.
        if (!this.allowInteraction || selectedId == this.selectedIndex) {
            this.allowInteraction = true;
        }
        // Walks backwards so that removing an item does not shift positions still to be visited;
        // every item holding this view is removed.
        for (int i = this.stickers.size() - 1; i >= 0; i--) {
            if (this.stickers.get(i).view == this.selectedTextView) {
                this.stickers.remove(i);
            }
        }
        // stickerEntries keeps the entry, and hideStickerControls simply finds no view for its id
        // afterwards; the canvas is captured again here, overwriting this page's file.
        saveStickerImage();
        if (this.stickers.size() == 0) {
            this.emptyHintView.setVisibility(View.GONE);
        } else {
            this.emptyHintView.setVisibility(View.VISIBLE);
        }
    }

    public final void saveStickerImage() {
        // The layout must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap capture = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        canvasLayout.draw(new Canvas(capture));
        // When the capture has no visible pixel this is null; compress below then throws inside
        // the try and the catch only prints the trace, so no file is left for the page.
        croppedBitmap = cropTransparentBorders(capture);
        Log.v("TAG", "saveImageInCache is called");
        ensureTempFolder();
        int imageIndex = currentPage - 1;
        Log.i("jj", "saveImage: " + imageIndex);
        // Named after the page's image index: on adapter position 3 the file is image_2.jpg.
        String fileName = "image_" + imageIndex + ".jpg";
        File file = new File(this.tempDir, fileName);
        // Any earlier file for this page is deleted first, so each save replaces it.
        if (file.exists()) {
            file.delete();
        }
        // fileUri is used only in the log line below.
        String fileUri = "file://" + tempDir + "/" + fileName;
        String filePath = tempDir + "/" + fileName;
        savedImagePath = filePath;
        Log.d("cache uri=", fileUri + " path " + filePath);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // After a successful write, the file is registered with the media scanner as
            // image/jpeg.
            MediaScannerConnection.scanFile(this, new String[]{savedImagePath}, new String[]{"image/jpeg"}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up each recorded id inside stickerContainer; an id whose view was removed yields no
     * view and is skipped by the instanceof check.
     */
    public final void hideStickerControls() {
        for (int i = 0; i < this.stickerEntries.size(); i++) {
            View textView = this.stickerContainer.findViewById(this.stickerEntries.get(i).id);
            if (textView instanceof StickerTextView) {
                ((StickerTextView) textView).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Schedules TextActivityRunnable on pageList 300 ms later and registers TextPreDrawListener on
     * its view tree observer; onCreate calls this once the adapter is set.
     */
    public void setupRecyclerPreDraw() {
        RecyclerView recyclerView = this.pageList;
        if (recyclerView != null) {
            recyclerView.postDelayed(new TextActivityRunnable(this), 300);
        }
        this.pageList.getViewTreeObserver().addOnPreDrawListener(new TextPreDrawListener(this));
    }

    /**
     * Makes the page under the strip's scroll position current: it saves and freezes the page
     * being left, loads the new photo and shows only that page's stickers.
     */
    @SuppressLint("WrongConstant")
    public final void refreshPage() {
        // The +1 skips the leading padding item. With scrollStartOffset 430, scrollExtraOffset 0,
        // itemOffset 50 and itemWidth 200, (430 - 50) / 200 = 1.9 rounds to 2, giving position 3,
        // which is image index 2.
        int targetIndex = Math.round((scrollStartOffset + scrollExtraOffset - itemOffset) / itemWidth) + 1;
        hideStickerControls();
        // saveStickerImage runs once for each sticker on the page being left, overwriting the same
        // file each time; a page without stickers is not saved.
        for (int h=0; h < stickers.size(); h++){
            if (stickers.get(h).page == (currentPage - 1)){
                saveStickerImage();
                Log.i("jj", "onActivityResult: " + (currentPage - 1));
                stickers.get(h).setEditable(false);
            }
        }
        // The position is used without a check, so it must be a valid index into imagePages or the
        // get below throws.
        pageAdapter.setSelectedPosition(targetIndex);
        currentPage = targetIndex;
        Bitmap photo = BitmapFactory.decodeFile(this.imagePages.get(targetIndex).imagePath);
        try {
            previewImage.setImageBitmap(photo);

            pageTextViews = new ArrayList<>();
            // Stickers of other pages are set INVISIBLE rather than GONE, so they stay in
            // stickerContainer and keep their layout.
            if (stickers.size() != 0) {
                for (int j = 0; j < stickers.size(); j++) {
                    Log.i("jj", "setDateValue: " + stickers.get(j).page + " " + stickers.get(j).view);
                    if (currentPage - 1 == stickers.get(j).page) {
                        stickers.get(j).view.setVisibility(View.VISIBLE);
                        pageTextViews.add((StickerTextView) stickers.get(j).view);
                    } else {
                        stickers.get(j).view.setVisibility(View.INVISIBLE);
                    }
                }
                if (pageTextViews.size() > 0)
                    Log.i("jj", "setDateValue: t " + pageTextViews.get(0));
            }
            Log.i("jj", "setDateValue: textcount: " + pageTextViews.size());
            // The first sticker on the page becomes the selection, and emptyHintView is shown only
            // when the page has stickers.
            if (pageTextViews.size() > 0) {
                selectedTextView = pageTextViews.get(0);
                emptyHintView.setVisibility(View.VISIBLE);
            } else {
                emptyHintView.setVisibility(View.GONE);

            }
        }
        catch (NullPointerException ne){
            previewImage.setLayoutParams(new FrameLayout.LayoutParams(photo.getWidth(), photo.getHeight()));
            previewImage.setImageBitmap(photo);
            previewImage.setScaleType(ImageView.ScaleType.FIT_XY);

            pageTextViews = new ArrayList<>();
            if (stickers.size() != 0) {
                for (int j = 0; j < stickers.size(); j++) {
                    Log.i("jj", "setDateValue: " + stickers.get(j).page + " " + stickers.get(j).view);
                    if (currentPage - 1 == stickers.get(j).page) {
                        stickers.get(j).view.setVisibility(View.VISIBLE);
                        pageTextViews.add((StickerTextView) stickers.get(j).view);
                    } else {
                        stickers.get(j).view.setVisibility(View.INVISIBLE);
                    }
                }
                if (pageTextViews.size() > 0)
                    Log.i("jj", "setDateValue: t " + pageTextViews.get(0));
            }
            Log.i("jj", "setDateValue: textcount: " + pageTextViews.size());
            if (pageTextViews.size() > 0) {
                selectedTextView = pageTextViews.get(0);
                emptyHintView.setVisibility(View.VISIBLE);
            } else {
                emptyHintView.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Left empty; in this class the shown page changes through refreshPage.
     */
    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Back first closes an open tools panel, and only a later press leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (this.toolsPanel.getVisibility() == View.VISIBLE) {
            this.toolsPanel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Created in the constructor and passed to every new StickerTextView.
     */
    public StickerGestures.StickerTouchListener touchListener;

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_add_sticker:
                // Each tap builds a fresh dialog and fresh view references, replacing those of any
                // earlier dialog.
                this.textInputDialog = new Dialog(this);
                // FEATURE_NO_TITLE must be requested before setContentView.
                this.textInputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.textInputDialog.setContentView(R.layout.dialog_text_input);
                this.textInputDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.textInputDialog.setCanceledOnTouchOutside(true);
                this.textEditor = this.textInputDialog.findViewById(R.id.edit_text);
                this.cancelTextButton = this.textInputDialog.findViewById(R.id.txt_cancel);
                this.confirmTextButton = this.textInputDialog.findViewById(R.id.txt_done);
                this.textSizeSeekBar = this.textInputDialog.findViewById(R.id.seek_text_size);
                this.alignLeftButton = this.textInputDialog.findViewById(R.id.img_align_left);
                // The alignment buttons call back into this onClick, which sets the editor's
                // gravity; addTextSticker later copies that gravity onto the sticker.
                this.alignLeftButton.setOnClickListener(this);
                this.alignCenterButton = this.textInputDialog.findViewById(R.id.img_align_center);
                this.alignCenterButton.setOnClickListener(this);
                this.alignRightButton = this.textInputDialog.findViewById(R.id.img_align_right);
                this.alignRightButton.setOnClickListener(this);
                // Starts at 30 each time the dialog opens; addTextSticker raises anything at 15 or
                // below to 16.
                this.textSizeSeekBar.setProgress(30);
                this.textSizeSeekBar.setOnProgressChangeListener(new TextSizeSeekListener(this));
                this.previewText = this.textInputDialog.findViewById(R.id.txt_preview);
                this.previewText.setDrawingCacheEnabled(true);
                this.cancelTextButton.setOnClickListener(new DismissDialogClickListener(this));
                this.confirmTextButton.setOnClickListener(new ApplyTextClickListener(this));
                this.textInputDialog.show();
                // The current attributes are copied first so everything except width and height is
                // kept; those two become MATCH_PARENT so the dialog fills the screen.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = this.textInputDialog.getWindow();
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
                return;
            // Leaves without setResult, so the caller gets the default RESULT_CANCELED and the
            // application's images are not replaced.
            case R.id.btnBackEditor:
                finish();
                return;
            // Done saves the current page if it has stickers, then copies the saved pages in
            // tempDir back into the application.
            case R.id.btnDoneEditor:
                hideStickerControls();
                // Leaves allowInteraction true, the same as deleteSelectedText.
                if (!this.allowInteraction || selectedId == this.selectedIndex) {
                    this.allowInteraction = true;
                }
                Log.i("jj", "icdone: " + (currentPage-1));
                for (int i = 0; i < stickers.size(); i++){
                    Log.i("jj", "onClick: " + stickers.get(i).page + " " + (currentPage - 1));
                    if (stickers.get(i).page == (currentPage - 1)){
                        saveStickerImage();
                        Log.i("jj", "onActivityResult: " + (currentPage - 1));
                        stickers.get(i).setEditable(false);
                    }
                }

                // listFiles returns null when the folder cannot be listed, and that case only
                // prints a message.
                File[] listFiles = this.tempDir.listFiles();
                if (listFiles != null) {
                    for (int index = listFiles.length - 1; index >= 0; index--) {
                        String file = listFiles[index].toString();
                        File page = listFiles[index];
                        // Files of 1024 bytes or less are skipped and only logged.
                        if (page.length() <= 1024) {
                            Log.i("Invalid Image", "Delete Image");
                        } else if (file.contains(".jpg") || file.contains(".png") || file.contains(".jpeg")) {

                            // Strips every non-digit from the name; saveStickerImage names files
                            // image_N.jpg, so image_2.jpg yields 2, the 0-based index replaced in
                            // the application.
                            String digits = page.getName().replaceAll("\\D+", "");
                            ImageItem imageItem = new ImageItem();
                            imageItem.imagePath = file;
                            this.app.replaceImage(Integer.parseInt(digits), imageItem);
                        }
                        System.out.println(file);
                    }

                } else {
                    System.out.println("Empty Folder");
                }
                // RESULT_OK is set even when no file was copied back.
                setResult(RESULT_OK);
                finish();
                return;
            case R.id.img_align_center:
                this.textEditor.setGravity(Gravity.CENTER);
                return;
            case R.id.img_align_left:
                this.textEditor.setGravity(Gravity.LEFT);
                return;
            case R.id.img_align_right:
                this.textEditor.setGravity(Gravity.RIGHT);
                return;
            // Hides every sticker's controls along with the tools panel.
            case R.id.txt_hide_tools:
                hideStickerControls();
                this.toolsPanel.setVisibility(View.GONE);
                return;
            // emptyHintView has this id, so tapping it opens the tools panel.
            case R.id.txt_no_sticker:
                this.toolsPanel.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Builds the editor screen; the page strip comes last because its adapter is built from the
     * page list assembled just above it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_editor);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // tempDir is set here, before it is emptied below and before Done reads it.
        ensureTempFolder();
        // Done puts every page in this folder into the list, so it starts empty on each visit.
        File[] earlier = this.tempDir.listFiles();
        for (int i = 0; earlier != null && i < earlier.length; i++) {
            earlier[i].delete();
        }
        this.app = MyApplication.instance;
        this.backButton = findViewById(R.id.btnBackEditor);
        this.backButton.setOnClickListener(this);
        this.doneButton = findViewById(R.id.btnDoneEditor);
        this.doneButton.setOnClickListener(this);
        this.canvasLayout = findViewById(R.id.bdayFrameAnim);
        this.stickerContainer = findViewById(R.id.frmSticker);
        previewImage = findViewById(R.id.previewImage);
        this.pageList = findViewById(R.id.recyclerPage);
        this.emptyHintView = findViewById(R.id.txt_no_sticker);
        this.emptyHintView.setOnClickListener(this);
        this.textButton = findViewById(R.id.img_add_sticker);
        this.textButton.setOnClickListener(this);
        this.toolsPanel = findViewById(R.id.panel_sticker_tab);
        // The tools panel starts hidden, whatever the layout declares.
        if (this.toolsPanel.getVisibility() == View.VISIBLE) {
            this.toolsPanel.setVisibility(View.GONE);
        }
        this.tabLayout = findViewById(R.id.sticker_tabs);
        this.viewPager = findViewById(R.id.sticker_pager);
        this.hideToolsButton = findViewById(R.id.txt_hide_tools);
        this.hideToolsButton.setOnClickListener(this);
        // Three tabs are added here. getTabCount() in the adapter line below is evaluated before
        // setAdapter runs, so the pager adapter is built for three pages.
        this.tabLayout.addTab(this.tabLayout.newTab());
        this.tabLayout.addTab(this.tabLayout.newTab());
        this.tabLayout.addTab(this.tabLayout.newTab());
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        this.tabLayout.setOnTabSelectedListener(this);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount()));
        // Tabs 0, 1 and 2 all get the same icon; a tab at a higher index would get none.
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            if (i == 0 || i == 1 || i == 2) {
                this.tabLayout.getTabAt(i).setIcon(R.mipmap.ic_text_blue);
            }
        }
        // A tap on the canvas is handled by ToggleEditClickListener.
        this.canvasLayout.setOnClickListener(new ToggleEditClickListener(this));
        // Pages are copies holding only path and name, marked viewType 2, so edits here do not touch
        // the application's list.
        for (int i = 0; i < this.app.getSelectedImages().size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.imagePath = this.app.getSelectedImages().get(i).imagePath;
            imageItem.name = this.app.getSelectedImages().get(i).name;
            imageItem.viewType = 2;
            this.imagePages.add(imageItem);
        }
        ImageItem padding = new ImageItem();
        padding.viewType = 1;
        // The same viewType 1 item is added at both ends as padding, so real pages sit at indices
        // 1..n. A page's 0-based image index is therefore currentPage - 1, which is also the
        // page stored with its stickers.
        this.imagePages.add(0, padding);
        this.imagePages.add(padding);
        // itemOffset still holds its default 0 here, as neither the constructor nor the lines
        // above assign it, so the adapter receives 0.
        this.pageAdapter = new PageThumbAdapter(this, this.imagePages, (int) this.itemOffset, this);
        this.pageList.setAdapter(this.pageAdapter);
        // Called after the adapter is attached, so the delayed runnable and the pre-draw listener
        // are registered on a strip that already has its adapter.
        setupRecyclerPreDraw();
        // stickers is still empty at this point, so the hint starts hidden.
        if (stickers.size() == 0) {
            emptyHintView.setVisibility(View.GONE);
        } else {
            emptyHintView.setVisibility(View.VISIBLE);
        }
    }
}
