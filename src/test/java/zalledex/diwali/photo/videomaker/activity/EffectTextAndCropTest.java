/*
 * Drives three photo-editor screens under Robolectric with native graphics and checks what each
 * hands back through static holders. The effect screen reads a PNG path from ImageHolder and
 * leaves its picture in ImageHolder.resultBitmap. The text screen leaves its picture in
 * Act_TextEffect.textBitmap. The crop screen both reads and replaces AppConfig.exitBitmap. Each
 * test sets that static input before building its activity, then judges the result by the colour
 * at known points of a red/blue split picture, so a change in size, placement or rotation shows up
 * as a wrong colour.
 */
package zalledex.diwali.photo.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.splash.AppConfig;
import app.util.AppPaths;
import effects.EffectType;
import holder.ImageHolder;
import zalledex.diwali.photo.videomaker.Filter.CropActivity;
import zalledex.diwali.photo.videomaker.Filter.EffectActivity;
import zalledex.diwali.photo.videomaker.Filter.TextDemo_New.Act_TextEffect;
import zalledex.diwali.photo.videomaker.R;

/**
 * The photo editor's effect, text-effect and crop screens, started as the editor starts them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectTextAndCropTest {

    /** 200x100: the left half red, the right half blue. */
    static Bitmap halves() {
        // ARGB_8888 keeps Color.RED and Color.BLUE exact, so later getPixel checks can compare
        // with equality; the split at x = 100 makes (50, 50) red and (150, 50) blue.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
            }
        }
        return photo;
    }

    static EffectActivity effectScreen() throws Exception {
        // The parent folder is created first because a fresh test storage may not have it; PNG at
        // quality 100 is lossless, so the decoded photo keeps the exact two colours.
        File file = new File(AppPaths.appDirectory, "effect.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            halves().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // resultBitmap is cleared so a picture left by an earlier test cannot pass this test's
        // assertions.
        ImageHolder.getInstance().imagePath = file.getPath();
        ImageHolder.getInstance().resultBitmap = null;
        EffectActivity effect = Robolectric.buildActivity(EffectActivity.class).setup().get();
        // Runs work that setup posted to the main looper, so the effect list is bound before a
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return effect;
    }

    @Test
    public void chosenEffectThenSaveHandsThePhotoBack() throws Exception {
        final EffectActivity effect = effectScreen();
        RecyclerView list = effect.filterList;
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 2 may not be laid out yet; scrolling and idling makes
        // findViewHolderForAdapterPosition return a holder instead of null.
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(EffectType.SPHERE, effect.renderer.effect);

        // The screen finishes some time after this click returns, so the test polls isFinishing
        // before it reads the result code and bitmap.
        effect.findViewById(0x7f0a0189).performClick();
        SongEditorTest.waitFor(effect::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(effect).getResultCode());
        Bitmap picture = ImageHolder.getInstance().resultBitmap;
        // Even with SPHERE chosen, the returned picture must keep the 200x100 size and the red
        // left and blue right at these two points.
        assertEquals(200, picture.getWidth());
        assertEquals(100, picture.getHeight());
        assertEquals(Color.RED, picture.getPixel(50, 50));
        assertEquals(Color.BLUE, picture.getPixel(150, 50));
    }

    @Test
    public void backLeavesWithoutResult() throws Exception {
        EffectActivity effect = effectScreen();
        effect.onBackPressed();
        assertTrue(effect.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(effect).getResultCode());
    }

    @Test
    public void textEffectReturnsThePictureOfTheText() {
        Act_TextEffect text = Robolectric.buildActivity(Act_TextEffect.class).setup().get();
        // The assertions below require at least 51 fully opaque orange-ish pixels (red over 200,
        // green over 120, blue under 90) and a picture wider than it is tall.
        text.textInput.setText("Diwali");
        text.findViewById(R.id.text_effect_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        Bitmap picture = Act_TextEffect.textBitmap;
        int orange = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int p = picture.getPixel(x, y);
                orange += Color.alpha(p) == 255 && Color.red(p) > 200 && Color.green(p) > 120 && Color.blue(p) < 90 ? 1 : 0;
            }
        }
        assertTrue("orange pixels: " + orange, orange > 50);
        assertTrue(picture.getWidth() > picture.getHeight());
    }

    @Test
    public void cropReturnsItsRectangleAndRotateTurnsThePhoto() {
        // The crop screen takes its input from this static field, so it is set before the activity
        // is built.
        AppConfig.exitBitmap = halves();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop.findViewById(0x7f0a017b).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // A 100x100 result with red at x = 10 and blue at x = 90 must straddle the source's split;
        // for example, a square from x = 50 to 150 maps 10 to source x 60 (red) and 90 to source x
        // 140 (blue).
        assertEquals(100, AppConfig.exitBitmap.getWidth());
        assertEquals(100, AppConfig.exitBitmap.getHeight());
        assertEquals(Color.RED, AppConfig.exitBitmap.getPixel(10, 50));
        assertEquals(Color.BLUE, AppConfig.exitBitmap.getPixel(90, 50));

        // The first run replaced exitBitmap with its 100x100 crop, so the split photo is set again
        // before the second screen.
        AppConfig.exitBitmap = halves();
        crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop.findViewById(0x7f0a0008).performClick();
        crop.findViewById(0x7f0a017b).performClick();
        // Turned a quarter clockwise, the red left half is on top.
        assertEquals(Color.RED, AppConfig.exitBitmap.getPixel(50, 10));
        assertEquals(Color.BLUE, AppConfig.exitBitmap.getPixel(50, 90));

        // Only the cancel path is checked here, so the input left by the previous run is enough.
        crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop.findViewById(0x7f0a017a).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }
}
