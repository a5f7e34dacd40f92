/*
 * Runs the filter and sticker editors against the photos that ClipAndDrawEditorsTest.threePhotos
 * prepares, and checks what each writes back into MyApplication.imageList. A swatch or a placed
 * sticker must produce a new file for the photo being edited only, while the other entries keep
 * their original paths. Saved files are JPEGs, so colours are checked with near, which lets each
 * channel differ by up to 15.
 */
package zalledex.diwali.photo.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * The colour filter and sticker editors, run as the preview starts them, on three green photos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterAndStickerEditorsTest {

    @Before
    public void threePhotos() throws Exception {
        // Reuses the other test class's setup through a fresh instance, so both classes work on
        // the same photo fixtures; it runs before each test.
        new ClipAndDrawEditorsTest().threePhotos();
    }

    /**
     * Each channel must be within 15 of the target, for example red 110 passes for 103 and red 119
     * fails.
     */
    static boolean near(int pixel, int r, int g, int b) {
        return Math.abs(Color.red(pixel) - r) < 16 && Math.abs(Color.green(pixel) - g) < 16 && Math.abs(Color.blue(pixel) - b) < 16;
    }

    @Test
    public void greySwatchOnFirstPhotoIsSavedByDone() throws Exception {
        bdayFilterImageActivity filter = Robolectric.buildActivity(bdayFilterImageActivity.class).setup().get();
        // Polls up to 100 times, sleeping 20 ms each (about 2 s), idling the main looper so the
        // loaded preview can be posted; the loop stops as soon as the static previewImage has a
        // drawable, and the test goes on even if it never does.
        for (int i = 0; i < 100 && bdayFilterImageActivity.previewImage.getDrawable() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        filter.filterList.row.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        filter.findViewById(R.id.save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // After Done, entry 0 points to a new file under .ImageCreator whose name carries the list
        // index 0.
        String saved = MyApplication.imageList.get(0).imagePath;
        assertTrue(saved.endsWith(".ImageCreator/image_0.jpg"));
        Bitmap bitmap = BitmapFactory.decodeFile(saved);
        // Swatch 1 gives every channel 0.213 R + 0.715 G + 0.072 B of the green (46, 125, 50).
        int grey = Math.round(0.213f * 46 + 0.715f * 125 + 0.072f * 50);
        assertTrue(near(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2), grey, grey, grey));
        // Only the edited photo is replaced; entry 1 still points to the original photo1.jpg.
        assertTrue(MyApplication.imageList.get(1).imagePath.endsWith("photo1.jpg"));
    }

    @Test
    public void emptyListFallsBackToTheSameDoneAndCancel() {
        // With no photos to edit, Done must still return RESULT_OK instead of failing.
        MyApplication.imageList.clear();
        bdayFilterImageActivity filter = Robolectric.buildActivity(bdayFilterImageActivity.class).setup().get();
        filter.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
    }

    /**
     * Taps a strip item, then idles two seconds of fake time so the page change and any save it
     * triggers finish; the page must then be the one tapped.
     */
    static void showPage(bdayStickerImageActivity stickers, int position) {
        RecyclerView strip = stickers.stickerList;
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(position, stickers.currentPage);
    }

    static GridView firstStickerGrid(bdayStickerImageActivity stickers) {
        // The grid is looked up by a raw id; assertNotNull makes a missing grid fail here rather
        // than as a null pointer later.
        GridView grid = stickers.findViewById(0x7f0a012d);
        assertNotNull(grid);
        return grid;
    }

    @Test
    public void stickerOnSecondPhotoIsSavedAfterPagingAwayAndBack() throws Exception {
        // Photo 2 is made blue, so any pixels carried from the third page into the second photo
        // would show up as blue.
        ClipAndDrawEditorsTest.recolour(2, Color.BLUE);
        bdayStickerImageActivity stickers = Robolectric.buildActivity(bdayStickerImageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After setup the screen shows page 1; in this test strip position 2 edits imageList entry
        // 1, as the saved name image_1.jpg shows.
        assertEquals(1, stickers.currentPage);
        showPage(stickers, 2);

        stickers.findViewById(R.id.showPanelButton).performClick();
        // The panel needs fake time to show before its grid exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        GridView grid = firstStickerGrid(stickers);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(1, stickers.placedStickers.size());
        stickers.findViewById(R.id.hideButton).performClick();
        ShadowLooper.idleMainLooper();

        showPage(stickers, 3);
        // Paging away from page 2 already writes the edited photo into tempDir before Save is
        // pressed.
        assertTrue(new File(stickers.tempDir, "image_1.jpg").exists());
        showPage(stickers, 2);
        stickers.findViewById(R.id.saveButton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        String saved = MyApplication.imageList.get(1).imagePath;
        assertTrue(saved.endsWith(".StickerTemp/image_1.jpg"));
        Bitmap bitmap = BitmapFactory.decodeFile(saved);
        // The placed sticker covers the centre, where the saved photo must be near (230, 30, 200).
        assertTrue(near(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2), 230, 30, 200));
        // The second photo keeps its own green, though the blue third page was tapped from it.
        assertTrue(near(bitmap.getPixel(3, 3), 46, 125, 50));
        // The other two entries keep their original files.
        assertTrue(MyApplication.imageList.get(2).imagePath.endsWith("photo2.jpg"));
        assertTrue(MyApplication.imageList.get(0).imagePath.endsWith("photo0.jpg"));
    }

    @Test
    public void stickerGridKeepsItsSizeWhenItsPageComesBack() {
        bdayStickerImageActivity stickers = Robolectric.buildActivity(bdayStickerImageActivity.class).setup().get();
        stickers.findViewById(R.id.showPanelButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The first grid must hold 17 stickers both before and after the pager moves two pages
        // away and comes back, which can recreate that page's view.
        assertEquals(17, firstStickerGrid(stickers).getAdapter().getCount());
        stickers.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        stickers.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(17, firstStickerGrid(stickers).getAdapter().getCount());
    }
}
