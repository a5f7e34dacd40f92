/*
 * Drives two text screens through Robolectric with native graphics, so the saved JPEGs hold real
 * pixels that can be decoded and counted. Each test starts from the photo set prepared by
 * ClipAndDrawEditorsTest's setup. It then opens a screen, clicks and touches its views, and
 * advances the paused main looper with idle so that posted and delayed work runs. The checks cover
 * the result sent by the done button, the image paths left in MyApplication.imageList, and the
 * text overlays each screen keeps.
 */
package zalledex.diwali.photo.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.sticker.OverlayView;
import app.util.AppPaths;
import sticker.StickerTextView;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * The text editor and the text-on-photo screen, on three green photos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditorsTest {

    @Before
    public void threePhotos() throws Exception {
        // Reuses the other test class's setup so both classes start from the same photos. The path
        // checks below expect three entries whose paths end in photo0.jpg, photo1.jpg and
        // photo2.jpg.
        new ClipAndDrawEditorsTest().threePhotos();
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs each posted task that falls due
        // in that span. Work posted to the main thread waits until a call like this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static bdayTextActivity openOnPage(int page) {
        // setup() takes the activity through create, start and resume. The one-second idle then
        // lets its posted start-up work run before the page list is used.
        bdayTextActivity text = Robolectric.buildActivity(bdayTextActivity.class).setup().get();
        idle(1000);
        if (page != 1) {
            // The adapter position clicked is the page number itself.
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, which
            // would throw here, so that row must be on screen after the first idle.
            text.pageList.findViewHolderForAdapterPosition(page).itemView.performClick();
            idle(2000);
        }
        // Page 1 passes with no click at all, so it must be the page the screen opens on. For
        // openOnPage(2), the test later reads imageList index 1, so page n edits entry n - 1.
        assertEquals(page, text.currentPage);
        return text;
    }

    static void addText(bdayTextActivity text, String words) {
        // The add click must come first so the editor is ready for setText. The short idles let
        // each step's posted UI work run before the next step.
        text.findViewById(R.id.img_add_sticker).performClick();
        idle(100);
        text.textEditor.setText(words);
        idle(100);
        text.confirmTextButton.performClick();
        idle(500);
    }

    @Test
    public void redTextOnSecondPhotoIsSavedByDone() {
        bdayTextActivity text = openOnPage(2);
        addText(text, "Happy Diwali");
        text.findViewById(R.id.txt_no_sticker).performClick();
        idle(500);
        // Looked up by raw id. The point (1, 5) lies near the view's top-left corner, and a down
        // followed by an up at that same point completes the gesture.
        android.view.View strip = text.findViewById(0x7f0a02e5);
        ClipAndDrawEditorsTest.touch(strip, MotionEvent.ACTION_DOWN, 1, 5);
        ClipAndDrawEditorsTest.touch(strip, MotionEvent.ACTION_UP, 1, 5);
        text.findViewById(R.id.txt_hide_tools).performClick();
        // The result is read right after the click from the shadow activity, with no idle in
        // between.
        text.findViewById(R.id.btnDoneEditor).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        String saved = MyApplication.imageList.get(1).imagePath;
        // Page 2 is saved as image_1.jpg, matching the entry index 1 that it replaces.
        assertTrue(saved.endsWith(".TextTemp/image_1.jpg"));
        Bitmap bitmap = BitmapFactory.decodeFile(saved);
        int red = 0;
        // Scans every pixel of the decoded JPEG. More than 50 pixels accepted by isRed are
        // required, so red must have reached the saved file.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                red += ClipAndDrawEditorsTest.isRed(bitmap.getPixel(x, y)) ? 1 : 0;
            }
        }
        assertTrue("red pixels: " + red, red > 50);
        // The other two entries keep their source paths, so only the edited page is replaced.
        assertTrue(MyApplication.imageList.get(0).imagePath.endsWith("photo0.jpg"));
        assertTrue(MyApplication.imageList.get(2).imagePath.endsWith("photo2.jpg"));
    }

    @Test
    public void visitWithoutEditChangesNoEntry() throws Exception {
        // A page left behind by an earlier visit.
        File temp = new File(AppPaths.appDirectory, ".TextTemp");
        // Creates AppPaths.appDirectory/.TextTemp with any missing parents. The false it returns
        // when the folder already exists is ignored.
        temp.mkdirs();
        Bitmap old = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10000; i++) {
            // Fills all 10000 pixels once, with x = i % 100 and y = i / 100; for example, i = 101
            // gives pixel (1, 1). Colours are opaque and change from pixel to pixel, which keeps
            // the JPEG large. The largest product, 9999 * 7919 = 79182081, stays within int.
            old.setPixel(i % 100, i / 100, 0xFF000000 | (i * 7919));
        }
        File stale = new File(temp, "image_0.jpg");
        try (FileOutputStream out = new FileOutputStream(stale)) {
            old.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Proves the leftover image_0.jpg really holds data before the screen opens.
        assertTrue(stale.length() > 1024);
        bdayTextActivity text = openOnPage(1);
        // Done is pressed on page 1 with no edit; that page would save as image_0.jpg. All three
        // entries must still point at the source photos, so the leftover file is not taken as an
        // edit.
        text.findViewById(R.id.btnDoneEditor).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        for (int i = 0; i < 3; i++) {
            assertTrue(MyApplication.imageList.get(i).imagePath.endsWith("photo" + i + ".jpg"));
        }
    }

    @Test
    public void everyGridToolActsOnTheSelectedText() {
        bdayTextActivity text = openOnPage(1);
        addText(text, "Diwali");
        StickerTextView sticker = text.selectedTextView;
        text.findViewById(R.id.txt_no_sticker).performClick();
        // Switches the pager and idles so the list_rows rows get laid out. Each of positions 0 to
        // 7 needs a holder, or the loop throws.
        text.viewPager.setCurrentItem(1);
        idle(500);
        RecyclerView tools = text.findViewById(R.id.list_rows);
        // The tools act in order on the same sticker, and their effects add up. After tool 1 the
        // rotation reads exactly 1, and after tool 2 scaleX reads -1. Tool 6 must clear both the
        // strike-through set by tool 5 and any underline.
        for (int tool = 0; tool < 8; tool++) {
            tools.findViewHolderForAdapterPosition(tool).itemView.performClick();
            if (tool == 1) {
                assertEquals(1f, sticker.getRotation(), 0f);
            } else if (tool == 2) {
                assertEquals(-1f, sticker.getScaleX(), 0f);
            } else if (tool == 3) {
                assertTrue(sticker.textView.getShadowRadius() > 0);
            } else if (tool == 5) {
                assertTrue((sticker.textView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            } else if (tool == 6) {
                assertEquals(0, sticker.textView.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
            }
        }
        // After all eight clicks the sticker is gone from both stickerContainer and the stickers
        // list, so one of the tools removes it.
        assertEquals(0, text.stickerContainer.getChildCount());
        assertTrue(text.stickers.isEmpty());
    }

    @Test
    public void textOnOnePhotoIsAddedEditedAndDeleted() {
        bdayTextImageActivity screen = Robolectric.buildActivity(bdayTextImageActivity.class).setup().get();
        idle(1000);
        // Raw ids are used throughout. The click shows a dialog, and ShadowDialog.getLatestDialog
        // returns the most recently shown one, whose text field and button are used next.
        screen.findViewById(0x7f0a015c).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(0x7f0a00dd)).setText("Diwali");
        idle(100);
        dialog.findViewById(0x7f0a0329).performClick();
        idle(100);
        // Confirming adds exactly one overlay, and that overlay starts in edit mode.
        assertEquals(1, screen.views.size());
        OverlayView overlay = screen.activeOverlay;
        assertTrue(overlay.inEdit);

        // A click on the frame behind the overlay takes it out of edit mode.
        screen.frameContainer.performClick();
        assertFalse(overlay.inEdit);
        float[] corners = overlay.corners();
        // Finds the overlay's centre as the midpoint of points 0 and 2 of corners, read as x,y
        // pairs; corners (10, 20) and (110, 70) give (60, 45). A tap there puts the overlay back
        // into edit mode.
        float x = (corners[0] + corners[4]) / 2;
        float y = (corners[1] + corners[5]) / 2;
        ClipAndDrawEditorsTest.touch(overlay, MotionEvent.ACTION_DOWN, x, y);
        ClipAndDrawEditorsTest.touch(overlay, MotionEvent.ACTION_UP, x, y);
        assertTrue(overlay.inEdit);

        corners = overlay.corners();
        // The corners are read again after the tap. A down on point 0 alone, with no up, removes
        // the overlay from both views and frameContainer.
        ClipAndDrawEditorsTest.touch(overlay, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        assertTrue(screen.views.isEmpty());
        assertEquals(-1, screen.frameContainer.indexOfChild(overlay));
    }
}
