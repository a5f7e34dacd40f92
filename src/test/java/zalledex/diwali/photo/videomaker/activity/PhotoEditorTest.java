/*
 * Drives the photo editor through Robolectric. Setup writes three half-red, half-blue photos into
 * the shared image list and opens the arrange screen, and each test then clicks into the editor on
 * the second row. The static helper effect runs the effect screen the editor starts and hands its
 * result code back by hand, because activities built one by one in Robolectric do not pass results
 * to each other. One test rotates the photo, adds a sticker, applies an effect and adds text, then
 * checks the pixels of the saved file. The other backs out of the effect and leaves through home.
 */
package zalledex.diwali.photo.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.util.AppPaths;
import zalledex.diwali.photo.videomaker.Filter.EffectActivity;
import zalledex.diwali.photo.videomaker.Filter.FilterNewActivity;
import zalledex.diwali.photo.videomaker.Filter.TextDemo_New.Act_TextEffect;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * The photo editor, opened from the arrange screen on the second photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    /**
     * Kept so a test can pause and resume the arrange screen after editing and then look at its
     * second row's thumbnail.
     */
    ActivityController<TemporaryActivity> arrangeController;
    TemporaryActivity arrange;

    @Before
    public void threePhotosInTheArrangeScreen() throws Exception {
        MainChainTest.freshProviderRoots();
        // The image list is static and outlives each test, so it is emptied before the three
        // photos are appended.
        MyApplication.imageList.clear();
        File dir = new File(AppPaths.appDirectory, "photos");
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            // 80x40: the left half red, the right half blue.
            Bitmap photo = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < 80; x++) {
                for (int y = 0; y < 40; y++) {
                    // Columns 0-39 are red and 40-79 are blue, so after a right turn the red half
                    // lies above the blue half.
                    photo.setPixel(x, y, x < 40 ? Color.RED : Color.BLUE);
                }
            }
            // The photos are saved as photo0.png to photo2.png and appended in that order, so
            // index 1 is the second photo.
            RenderAndExportTest.addToVideo(RenderAndExportTest.savePng(photo, new File(dir, "photo" + i + ".png")));
        }
        // setup runs create, start and resume, so the recycler rows exist before the clicks that
        // follow.
        arrangeController = Robolectric.buildActivity(TemporaryActivity.class).setup();
        arrange = arrangeController.get();
    }

    FilterNewActivity openOnSecondPhoto() throws Exception {
        // Row 1 is the second photo. The intent returned by next is then used to build the editor,
        // so the editor gets exactly what the arrange screen sent.
        MainChainTest.row(arrange.frameRecyclerView, 1).itemView.findViewById(R.id.filter_sm).performClick();
        Intent open = MainChainTest.next(arrange, FilterNewActivity.class);
        FilterNewActivity editor = Robolectric.buildActivity(FilterNewActivity.class, open).setup().get();
        // The editor must be showing a picture before any tool is used.
        assertNotNull(editor.imageView.getDrawable());
        return editor;
    }

    /** Runs the effect screen the editor opens, and hands its result back. */
    static void effect(FilterNewActivity editor, boolean save) throws Exception {
        editor.findViewById(R.id.filter_effect).performClick();
        Intent open = MainChainTest.next(editor, EffectActivity.class);
        EffectActivity effect = Robolectric.buildActivity(EffectActivity.class, open).setup().get();
        // Idling the main looper runs the work the effect screen posted during setup before any
        // button is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (save) {
            // With save, the view with that id is clicked; otherwise back is pressed. Either way
            // the screen has to finish within waitFor's rounds.
            effect.findViewById(0x7f0a0189).performClick();
        } else {
            effect.onBackPressed();
        }
        SongEditorTest.waitFor(effect::isFinishing);
        // The effect's result code, with no data, is delivered to the editor against the same
        // intent it started, as onActivityResult would receive it.
        shadowOf(editor).receiveResult(open, shadowOf(effect).getResultCode(), null);
    }

    @Test
    public void editedPhotoGoesBackRotatedWithStickerAndText() throws Exception {
        FilterNewActivity editor = openOnSecondPhoto();
        editor.findViewById(R.id.filter_rotate_right).performClick();

        editor.findViewById(R.id.filter_sticker).performClick();
        assertEquals(View.VISIBLE, editor.stickerGrid.getVisibility());
        // Clicking position 0 in the grid adds exactly one sticker view.
        editor.stickerGrid.performItemClick(null, 0, 0);
        assertEquals(1, editor.stickerViews.size());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        effect(editor, true);
        // The effect's picture holds the turn and the sticker, so they leave the screen.
        assertEquals(0f, editor.imageView.getRotation(), 0f);
        assertEquals(0, editor.stickerViews.size());

        editor.findViewById(R.id.filter_text).performClick();
        Intent text = MainChainTest.next(editor, Act_TextEffect.class);
        Act_TextEffect typing = Robolectric.buildActivity(Act_TextEffect.class, text).setup().get();
        // The text screen is built from the editor's started intent, and its result is delivered
        // by hand as RESULT_OK. The typed text then appears as one sticker view.
        typing.textInput.setText("Diwali");
        typing.findViewById(R.id.text_effect_done).performClick();
        shadowOf(editor).receiveResult(text, Activity.RESULT_OK, null);
        assertEquals(1, editor.stickerViews.size());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Done finishes the editor and replaces only index 1's path with the temp JPEG; index 0
        // still points at photo0.png.
        editor.findViewById(R.id.filter_done).performClick();
        assertTrue(editor.isFinishing());
        String saved = MyApplication.imageList.get(1).imagePath;
        assertEquals(new File(AppPaths.appDirectory, ".FilterTemp/image_1.jpg").getPath(), saved);
        assertTrue(MyApplication.imageList.get(0).imagePath.endsWith("photo0.png"));

        Bitmap picture = BitmapFactory.decodeFile(saved);
        int sticker = 0, orange = 0;
        long redY = 0, red = 0, blueY = 0, blue = 0;
        // Each pixel falls into one colour band at most, because the first matching threshold test
        // wins.
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int p = picture.getPixel(x, y);
                int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
                // High red and blue with low green counts as sticker; high red and green with low
                // blue counts as the orange text.
                if (r > 200 && g < 60 && b > 160) {
                    sticker++;
                } else if (r > 200 && g > 120 && b < 90) {
                    orange++;
                } else if (r > 200 && g < 50 && b < 50) {
                    red++;
                    redY += y;
                } else if (b > 200 && r < 50 && g < 50) {
                    blue++;
                    blueY += y;
                }
            }
        }
        assertTrue("sticker pixels: " + sticker, sticker > 100);
        assertTrue("text pixels: " + orange, orange > 50);
        // Turned once to the right, the red left half is on top of the blue one.
        assertTrue(red > 100 && blue > 100);
        // Each colour's mean row is its summed y divided by its count, in integer division. For
        // example, redY 1000 over 100 red pixels gives row 10.
        assertTrue(redY / red < blueY / blue);

        // After the arrange screen pauses and resumes, row 1's thumbnail is polled until it has a
        // drawable.
        arrangeController.pause().resume();
        ImageView thumbnail = MainChainTest.row(arrange.frameRecyclerView, 1).itemView.findViewById(R.id.thumbnail_sm);
        SongEditorTest.waitFor(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void backFromTheEffectKeepsThePhotoAndHomeReturns() throws Exception {
        FilterNewActivity editor = openOnSecondPhoto();
        Drawable before = editor.imageView.getDrawable();
        effect(editor, false);
        // assertSame requires the very same Drawable object, so backing out of the effect must
        // leave the picture untouched.
        assertSame(before, editor.imageView.getDrawable());

        editor.findViewById(R.id.filter_home).performClick();
        assertTrue(editor.isFinishing());
        // Home finishes the editor without starting any other screen, so no started intent is
        // queued.
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }
}
