/*
 * Shows the user's selected images as a horizontal strip of thumbnails with a large preview of the
 * centred one, and lets text typed in a dialog be placed over the preview. onCreate copies the
 * app's selected images into items between two spacer entries and wires the buttons and the tool
 * tabs. It then calls scheduleRefresh, which posts delayed work and a pre-draw listener on the
 * strip. snapToItem and updatePreview share the scroll fields viewOffset, paddingOffset, startX
 * and itemWidth to map the strip's position to a slot and then to an items index. The static
 * accessors let code holding an activity reference read and change its fields.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.theme.adapters.PageThumbAdapter;
import app.theme.adapters.TabPagerAdapter;

import app.ui.DialogDismissListener;
import app.ui.TextAddClickListener;
import app.ui.TextEditCallback;
import app.ui.TextImageEditClickListener;
import app.ui.TextImageListener;
import app.ui.TextImageLayoutListener;
import app.ui.TextImageRefreshRunnable;
import app.ui.TextImageRunnable;

import app.sticker.OverlayView;

import app.callback.EditCallback;

import app.model.ImageItem;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.helper.MyApplication;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import com.google.android.material.tabs.TabLayout;
import zalledex.diwali.photo.videomaker.R;

/**
 * Listens for tab selection to page the tool pager, for clicks on its own buttons, and for
 * thumbnail page callbacks, whose onPageSelected does nothing here.
 */
public class bdayTextImageActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, PageThumbAdapter.PageThumbListener {
    public ImageView addTextButton;
    public ImageView backButton;
    public Canvas canvas;
    public Bitmap canvasBitmap;
    /**
     * Width of one thumbnail slot; snapToItem and updatePreview divide by it, so it must be
     * non-zero before either runs.
     */
    public float itemWidth;
    public FrameLayout frameContainer;
    public int currentIndex;
    public ArrayList<Integer> selectedIds;
    public EditCallback scrollListener;
    /**
     * Horizontal scroll offset of the thumbnail strip in pixels, read by the slot math; nothing in
     * this class writes it.
     */
    public int viewOffset;
    public int extraOffset;
    public MyApplication app;
    /**
     * paddingOffset and startX shift viewOffset before it is divided into slots, so all three must
     * use the same pixel units.
     */
    public float paddingOffset;
    public TabLayout tabLayout;
    public ImageView previewImage;
    public TextView openPanelButton;
    public ImageView shareButton;
    public TextView closePanelButton;
    public ArrayList<ImageItem> items;
    public LinearLayout toolsPanel;
    public PageThumbAdapter thumbAdapter;
    public ViewPager viewPager;
    public RecyclerView thumbList;
    public OverlayView.StickerActionCallback overlayListener;
    public float startX;
    public ArrayList<View> views;
    /**
     * The overlay in edit mode; switching through selectOverlay keeps at most one overlay in that
     * state.
     */
    public OverlayView activeOverlay;
    public Bitmap previewBitmap;
    /** The page strip's measured width. */
    public int lastIndex;

    /**
     * The listener objects are created here, before onCreate, so they exist as soon as the
     * activity does; the three lists start empty and onCreate fills items.
     */
    public bdayTextImageActivity() {
        overlayListener = new TextImageListener(this);
        scrollListener = new TextEditCallback(this);
        views = new ArrayList<>();
        items = new ArrayList<>();
        selectedIds = new ArrayList<>();
    }

    // Snaps the thumbnail list to the nearest item and refreshes the preview
    public static void snapToItem(bdayTextImageActivity activity, RecyclerView recyclerView) {
        // Rounds the distance scrolled past startX, counted in item widths, to the nearest slot.
        // Example: viewOffset 260, paddingOffset 0, startX 50 and itemWidth 100 give round(2.1) =
        // 2.
        int slot = Math.round((activity.viewOffset + activity.paddingOffset - activity.startX) / activity.itemWidth);
        // A slot of -1 is raised to 0, and a slot at or past itemCount - 2 is lowered by one. With
        // 3 images the adapter holds 5 items, so slot 3 becomes 2.
        if (slot == -1) {
            slot = 0;
        } else if (slot >= recyclerView.getAdapter().getItemCount() - 2) {
            slot--;
        }
        // Pixels between the slot's position and the current offset; in the example 2 × 100 + 50 -
        // 0 - 260 = -10, so the strip is scrolled by -10.
        float missing = slot * activity.itemWidth + activity.startX - activity.paddingOffset - activity.viewOffset;
        // The scroll is skipped when the strip is already exactly aligned.
        if (missing != 0.0f) {
            recyclerView.smoothScrollBy((int) missing, 0);
        }
        // The preview is refreshed straight away from the current viewOffset, not from the slot
        // computed above.
        activity.updatePreview();
    }

    /**
     * Takes edit mode off the previous overlay before giving it to the new one; on the first call
     * there is no previous overlay, so only the new one is marked.
     */
    public static void selectOverlay(bdayTextImageActivity activity, OverlayView overlayView) {
        if (activity.activeOverlay != null) {
            activity.activeOverlay.setInEdit(false);
        }
        activity.activeOverlay = overlayView;
        overlayView.setInEdit(true);
    }

    @Override
    public void onBackPressed() {
        // While the tools panel is open, back only hides it; otherwise the press goes to the
        // dispatcher for default handling.
        if (toolsPanel.getVisibility() == View.VISIBLE) {
            toolsPanel.setVisibility(View.GONE);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_image) {
            finish();
        } else if (id == R.id.add_text_image) {
            TextView textDone;
            // Each add-text click builds a fresh untitled dialog with a transparent background
            // that can be closed by touching outside it.
            Dialog textDialog = new Dialog(this);
            textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            textDialog.setContentView(R.layout.dialog_text_image);
            textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            textDialog.setCanceledOnTouchOutside(true);

            final EditText edittext = textDialog.findViewById(R.id.text_image_input);
            TextView textCancel = textDialog.findViewById(R.id.text_image_cancel);
            textDone = textDialog.findViewById(R.id.text_image_done);
            final TextView textFinal = textDialog.findViewById(R.id.text_image_result);

            // The result view's drawing cache is enabled before that view is handed to the done
            // listener, together with the input field, the done button and the dialog.
            textFinal.setDrawingCacheEnabled(true);

            textCancel.setOnClickListener(new DialogDismissListener(this, textDialog));

            textDone.setOnClickListener(new TextAddClickListener(this, edittext, textFinal, textDone, textDialog));
            textDialog.show();
            // Copying the current attributes first keeps everything except the width unchanged.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = textDialog.getWindow();
            lp.copyFrom(window.getAttributes());
            // MATCH_PARENT widens the already-shown dialog to the full window width; the height
            // stays as copied.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        } else if (id == R.id.open_text_tools) {
            toolsPanel.setVisibility(View.VISIBLE);
        } else if (id == R.id.close_text_tools) {
            toolsPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_text_image);

        Window window = getWindow();
        // Using FLAG_FULLSCREEN as both flags and mask changes that flag only.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The shared application instance, whose selected images fill the thumbnail list below.
        app = MyApplication.instance;

        backButton = findViewById(R.id.back_image);
        backButton.setOnClickListener(this);

        shareButton = findViewById(R.id.action_image);
        shareButton.setOnClickListener(this);

        frameContainer = findViewById(R.id.text_image_frame);
        previewImage = findViewById(R.id.text_image_preview);
        thumbList = findViewById(R.id.text_image_pages);

        openPanelButton = findViewById(R.id.open_text_tools);
        openPanelButton.setOnClickListener(this);

        addTextButton = findViewById(R.id.add_text_image);
        addTextButton.setOnClickListener(this);

        toolsPanel = findViewById(R.id.text_tools_panel);

        // The tools panel always starts hidden, whatever the layout sets.
        if (toolsPanel.getVisibility() == View.VISIBLE) {
            toolsPanel.setVisibility(View.GONE);
        }

        tabLayout = findViewById(R.id.text_tools_tabs);
        viewPager = findViewById(R.id.text_tools_pager);
        closePanelButton = findViewById(R.id.close_text_tools);
        closePanelButton.setOnClickListener(this);

        // Adds three tabs and links the tab layout to the tool pager; the pager adapter is then
        // sized from the tab count at that moment.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Gives each of the first three tabs the same sticker icon.
        for (int tabIndex = 0; tabIndex < tabLayout.getTabCount(); tabIndex++) {
            if ((tabIndex == 0) || (tabIndex == 1) || (tabIndex == 2)) {
                tabLayout.getTabAt(tabIndex).setIcon(R.mipmap.ic_sticker);
            }
        }

        frameContainer.setOnClickListener(new TextImageEditClickListener(this));

        // Each selected image is copied into a new ImageItem with only its path and name and is
        // marked viewType 2, while spacers use 1. With no selection the list ends up as just the
        // two spacers.
        for (int i = 0; i < app.getSelectedImages().size(); i++) {
            ImageItem item = new ImageItem();

            item.imagePath = app.getSelectedImages().get(i).imagePath;
            item.name = app.getSelectedImages().get(i).name;
            item.viewType = 2;

            items.add(item);
        }

        // The same spacer item is placed at both ends of the list
        ImageItem spacerItem = new ImageItem();
        spacerItem.viewType = 1;

        // Index 0 is a spacer, which is why updatePreview adds 1 to a slot to reach an image.
        items.add(0, spacerItem);

        items.add(spacerItem);

        // The adapter receives startX truncated to an int, and this activity as its page listener.
        thumbAdapter = new PageThumbAdapter(this, items, (int) startX, this);
        thumbList.setAdapter(thumbAdapter);
        // scheduleRefresh dereferences thumbList in its last step, so it runs only after the view
        // lookups above.
        scheduleRefresh();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Pages the tool pager to the selected tab's position; reselection and unselection are
        // ignored.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * The setters here return the value they store, so a caller can assign it and use it in one
     * expression.
     */
    public static int setCurrentIndex(bdayTextImageActivity activity, int index) {
        activity.currentIndex = index;
        return index;
    }

    public static OverlayView getActiveOverlay(bdayTextImageActivity activity) {
        return activity.activeOverlay;
    }

    public static OverlayView setActiveOverlay(bdayTextImageActivity activity, OverlayView overlayView) {
        activity.activeOverlay = overlayView;
        return overlayView;
    }

    public static Bitmap setPreviewBitmap(bdayTextImageActivity activity, Bitmap bitmap) {
        activity.previewBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap captureView(bdayTextImageActivity activity, View view) {
        return activity.captureView(view);
    }

    public static Bitmap getPreviewBitmap(bdayTextImageActivity activity) {
        return activity.previewBitmap;
    }

    public static RecyclerView getThumbList(bdayTextImageActivity activity) {
        return activity.thumbList;
    }

    public static ArrayList<ImageItem> getItems(bdayTextImageActivity activity) {
        return activity.items;
    }

    public static ImageView getPreviewImage(bdayTextImageActivity activity) {
        return activity.previewImage;
    }

    public static int getCurrentIndex(bdayTextImageActivity activity) {
        return activity.currentIndex;
    }

    public static ArrayList<Integer> getSelectedIds(bdayTextImageActivity activity) {
        return activity.selectedIds;
    }

    public static FrameLayout getFrameContainer(bdayTextImageActivity activity) {
        return activity.frameContainer;
    }

    public static ArrayList getViews(bdayTextImageActivity activity) {
        return activity.views;
    }

    public static void refreshPreview(bdayTextImageActivity activity) {
        activity.updatePreview();
    }

    public static PageThumbAdapter getThumbAdapter(bdayTextImageActivity activity) {
        return activity.thumbAdapter;
    }

    // Crops the bitmap to the bounds of its non-transparent pixels, or returns null if there are none
    public Bitmap cropToContent(Bitmap source) {

        // The bounds start inverted (minimum at the size, maximum at -1), so the first opaque
        // pixel sets all four. If none is found they stay inverted and the check below returns
        // null, which is also what a zero-width or zero-height bitmap gives.
        int minX = source.getWidth();
        int maxX = -1;
        int minY = source.getHeight();
        int maxY = -1;

        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                // The top byte of an ARGB colour is alpha, and any value above 0 counts as
                // content. Example: 0x80FF0000 gives 0x80 = 128. Each pixel is read with getPixel,
                // so the cost grows with width × height.
                int alphaPixel = 0xFF & (source.getPixel(x, y) >> 24);
                if (alphaPixel > 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }

        if ((maxX < minX) || (maxY < minY)) {
            return null;
        }

        // One is added because the maximum bounds are inclusive: opaque pixels from x 3 to x 7
        // give a width of 5.
        return Bitmap.createBitmap(source, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    public final void updatePreview() {
        // Uses the same slot rounding as snapToItem, plus 1 to skip the leading spacer. The
        // example offset of 260 maps to slot 2 and so to items[3], the third image. The offset
        // must map to a valid index, as items.get throws otherwise.
        int position = Math.round((viewOffset + paddingOffset - startX) / itemWidth) + 1;
        thumbAdapter.setSelectedPosition(position);
        // Decodes the full image file from its path on every call.
        previewImage.setImageBitmap(BitmapFactory.decodeFile(items.get(position).imagePath));
    }

    public void scheduleRefresh() {
        if (thumbList != null) {
            // Posts one runnable after 300 ms and another after 5000 ms on the strip's message
            // queue, then adds a pre-draw listener that runs before the strip is drawn.
            thumbList.postDelayed(new TextImageRunnable(this), 300L);
            thumbList.postDelayed(new TextImageRefreshRunnable(this), 5000L);
        }

        thumbList.getViewTreeObserver().addOnPreDrawListener(new TextImageLayoutListener(this));
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap, which is kept in canvasBitmap and canvas until
     * the next call replaces them.
     */
    public final Bitmap captureView(View target) {

        // A view with no measured height yet is measured and then laid out at the origin at its
        // measured size; otherwise its current size is used and it is laid out again in place.
        if (target.getMeasuredHeight() <= 0) {
            target.measure(-2, -2);
            canvasBitmap = Bitmap.createBitmap(target.getMeasuredWidth(), target.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            canvas = new Canvas(canvasBitmap);
            target.layout(0, 0, target.getMeasuredWidth(), target.getMeasuredHeight());
        } else {
            // Bitmap.createBitmap throws if the width or height is 0, so the target must have a
            // non-zero size.
            canvasBitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(canvasBitmap);
            target.layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        }
        target.draw(canvas);

        return canvasBitmap;

    }
}
