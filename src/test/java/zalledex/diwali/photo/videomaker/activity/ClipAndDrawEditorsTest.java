/*
 * Runs the clip editor bdayClipEditActivity, the draw picker bdayDrawImageActivity and the drawing
 * screen bdaySubDrawImageActivity. Before each test, three 200x100 solid green JPEGs are put in
 * MyApplication.imageList. Results are read back through that shared list: a saved edit replaces
 * the photo's path with .ImageCreator/image_<index>.jpg under AppPaths.appDirectory, and that file
 * is decoded to check its shape or pixels. Native graphics mode makes the bitmaps hold real
 * pixels, so JPEGs are truly written and decoded. The clip editor's static currentIndex and
 * mainImage are read directly, and one test presets currentIndex.
 */
package zalledex.diwali.photo.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.model.ImageItem;
import app.util.AppPaths;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * The clip editor and the two drawing screens, run as the preview starts them: three photos in
 * the list, no extras.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipAndDrawEditorsTest {
    /**
     * The photos' single colour. It is never taken for red by isRed, because its red channel of 46
     * is below 150 and its green channel of 125 is above 90.
     */
    static final int GREEN = Color.rgb(46, 125, 50);

    /** Three 200x100 green photos in the project's list. */
    @Before
    public void threePhotos() throws Exception {
        // imageList is static and outlives each test, so it is emptied before the three new
        // entries go in.
        MyApplication.imageList.clear();
        File dir = new File(AppPaths.appDirectory, "photos");
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            ImageItem item = new ImageItem();
            item.imagePath = new File(dir, "photo" + i + ".jpg").getPath();
            MyApplication.imageList.add(item);
            recolour(i, GREEN);
        }
    }

    /** Writes photo index as a 200x100 JPEG of one colour; other colours tell the photos apart. */
    static void recolour(int index, int colour) throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        // The file path is looked up by index, so recolour only works after threePhotos has added
        // the item at that index.
        try (FileOutputStream out = new FileOutputStream(MyApplication.imageList.get(index).imagePath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    static void tapThumbnail(RecyclerView list, int position) {
        // The first idle lets the adapter bind and the second lets the scroll bind the target row.
        // findViewHolderForAdapterPosition returns null for a row that is not bound, and the click
        // would then throw.
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView_selected).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same and the meta state is 0. The event is recycled
        // after dispatch because obtain hands out pooled instances.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void clipRotatedAndDoneSavesPhotoWithSwappedSides() {
        // Built with no extras, as the preview starts it; the tap on thumbnail 1 picks the second
        // photo.
        bdayClipEditActivity clip = Robolectric.buildActivity(bdayClipEditActivity.class).setup().get();
        tapThumbnail(clip.thumbnailList, 1);
        clip.findViewById(R.id.Rotate_right_edit).performClick();
        clip.findViewById(R.id.imgDone).performClick();

        ShadowActivity shadow = shadowOf(clip);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String saved = MyApplication.imageList.get(1).imagePath;
        assertTrue(saved.endsWith(".ImageCreator/image_1.jpg"));
        Bitmap bitmap = BitmapFactory.decodeFile(saved);
        // Rotating the 200x100 photo a quarter turn must save a file taller than it is wide. Photo
        // 0 was never touched, so it keeps its original path.
        assertTrue(bitmap.getHeight() > bitmap.getWidth());
        assertTrue(MyApplication.imageList.get(0).imagePath.endsWith("photo0.jpg"));
    }

    @Test
    public void clipSwitchCommitsPendingEditPaddingIsInertCopyAppendsAndBackGivesNoResult() throws Exception {
        // An earlier visit left another index behind; this one starts on the first clip.
        bdayClipEditActivity.currentIndex = 2;
        // Although currentIndex is preset to 2, the editor opens on the first clip, as the index
        // of 0 after the padding tap shows.
        bdayClipEditActivity clip = Robolectric.buildActivity(bdayClipEditActivity.class).setup().get();
        // The first clip's photo comes in through the image loader's own threads.
        SongEditorTest.waitFor(() -> bdayClipEditActivity.mainImage.getDrawable() != null);
        clip.findViewById(R.id.rotate_left_edit).performClick();
        // Position 4 lies past the three photos, so it is a padding cell: it is invisible and
        // tapping it leaves currentIndex at 0, while position 2 is a real, visible photo.
        tapThumbnail(clip.thumbnailList, 4);
        assertEquals(0, bdayClipEditActivity.currentIndex);
        assertEquals(View.INVISIBLE, clip.thumbnailList.findViewHolderForAdapterPosition(4).itemView.getVisibility());
        assertEquals(View.VISIBLE, clip.thumbnailList.findViewHolderForAdapterPosition(2).itemView.getVisibility());
        tapThumbnail(clip.thumbnailList, 2);
        // Switching to clip 2 commits clip 0's pending left rotation, so photo 0's path now points
        // into .ImageCreator.
        assertTrue(MyApplication.imageList.get(0).imagePath.endsWith(".ImageCreator/image_0.jpg"));
        assertEquals(2, bdayClipEditActivity.currentIndex);

        // The copy button appends a copy of the current clip, taking the list from 3 to 4 photos
        // with a non-empty file at index 3.
        clip.findViewById(R.id.edit_editclip).performClick();
        assertEquals(4, MyApplication.imageList.size());
        assertTrue(new File(MyApplication.imageList.get(3).imagePath).length() > 0);

        // Back ends the editor with RESULT_CANCELED even though the edits were already committed
        // to the shared list.
        clip.findViewById(R.id.imgBack).performClick();
        assertTrue(clip.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(clip).getResultCode());
    }

    /** A folder where the edited photo's file would go, so it cannot be written. */
    static String blockCacheFile(int index) {
        // Makes a folder where the output JPEG would go; the child folder lets mkdirs create it.
        // Writing the photo to that path then fails, and callers check that the list keeps the
        // original path.
        assertTrue(new File(AppPaths.appDirectory, ".ImageCreator/image_" + index + ".jpg/blocker").mkdirs());
        return MyApplication.imageList.get(index).imagePath;
    }

    @Test
    public void clipThatCannotBeWrittenKeepsItsPhoto() {
        String photo = blockCacheFile(0);
        bdayClipEditActivity clip = Robolectric.buildActivity(bdayClipEditActivity.class).setup().get();
        clip.findViewById(R.id.Rotate_right_edit).performClick();
        clip.findViewById(R.id.imgDone).performClick();
        assertEquals(photo, MyApplication.imageList.get(0).imagePath);
    }

    @Test
    public void drawingThatCannotBeWrittenKeepsItsPhoto() {
        String photo = blockCacheFile(1);
        // Started with the photo's own path and position 1 as extras, as the picker does.
        bdaySubDrawImageActivity draw = Robolectric.buildActivity(bdaySubDrawImageActivity.class,
                new Intent().putExtra("image", photo).putExtra("position", 1)).setup().get();
        ShadowLooper.idleMainLooper();
        draw.findViewById(R.id.saveButton).performClick();
        assertEquals(photo, MyApplication.imageList.get(1).imagePath);
    }

    @Test
    public void moveOfOneClipDoesNotCarryToTheNext() {
        bdayClipEditActivity clip = Robolectric.buildActivity(bdayClipEditActivity.class).setup().get();
        tapThumbnail(clip.thumbnailList, 1);
        // The move tool is turned on first. A drag from x 100 to x 160 must move the image 60
        // pixels, give or take half a pixel.
        clip.findViewById(R.id.touchImg_editclip).performClick();
        touch(bdayClipEditActivity.mainImage, MotionEvent.ACTION_DOWN, 100, 50);
        touch(bdayClipEditActivity.mainImage, MotionEvent.ACTION_MOVE, 160, 50);
        touch(bdayClipEditActivity.mainImage, MotionEvent.ACTION_UP, 160, 50);
        assertEquals(60, bdayClipEditActivity.mainImage.getTranslationX(), 0.5);
        tapThumbnail(clip.thumbnailList, 2);
        // Picking clip 2 resets the move to exactly 0, so a move belongs to one clip only.
        assertEquals(0, bdayClipEditActivity.mainImage.getTranslationX(), 0);
    }

    /** Draws on photo 1 from the draw picker; with undo set, the stroke is taken back first. */
    Bitmap drawRedStrokeOnFirstPhoto(boolean undo) {
        bdayDrawImageActivity picker = Robolectric.buildActivity(bdayDrawImageActivity.class).setup().get();
        tapThumbnail(picker.thumbnailList, 0);
        // The picker must start the drawing screen for a result, with request code 112 and the
        // tapped position 0 as the position extra.
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(112, started.requestCode);
        assertEquals(bdaySubDrawImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0, started.intent.getIntExtra("position", -1));

        bdaySubDrawImageActivity draw = Robolectric.buildActivity(bdaySubDrawImageActivity.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The first cell of the colour strip is red.
        touch(draw.colorPicker, MotionEvent.ACTION_DOWN, 1, 5);
        touch(draw.colorPicker, MotionEvent.ACTION_UP, 1, 5);
        // Draws a horizontal stroke along y 50 from x 20 to x 180 across the 200x100 photo;
        // redStrokeIsSavedIntoThePhoto then samples x 30 to x 170 on that line.
        touch(draw.drawView, MotionEvent.ACTION_DOWN, 20, 50);
        touch(draw.drawView, MotionEvent.ACTION_MOVE, 100, 50);
        touch(draw.drawView, MotionEvent.ACTION_MOVE, 180, 50);
        touch(draw.drawView, MotionEvent.ACTION_UP, 180, 50);
        if (undo) {
            draw.findViewById(R.id.undoButton).performClick();
        }
        ShadowLooper.idleMainLooper();
        draw.findViewById(R.id.saveButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());

        // The drawing screen's OK result is handed back to the picker by hand before Done is
        // pressed.
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        picker.findViewById(R.id.imgDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String saved = MyApplication.imageList.get(0).imagePath;
        assertTrue(saved.endsWith(".ImageCreator/image_0.jpg"));
        return BitmapFactory.decodeFile(saved);
    }

    static boolean isRed(int pixel) {
        // Wide limits allow for JPEG colour drift: a pixel counts as red when its red channel is
        // above 150 and its green and blue channels are below 90.
        return Color.red(pixel) > 150 && Color.green(pixel) < 90 && Color.blue(pixel) < 90;
    }

    @Test
    public void redStrokeIsSavedIntoThePhoto() {
        Bitmap saved = drawRedStrokeOnFirstPhoto(false);
        assertEquals(200, saved.getWidth());
        for (int x = 30; x <= 170; x += 20) {
            assertTrue("x=" + x, isRed(saved.getPixel(x, 50)));
        }
        // A point at y 90, 40 pixels below the stroke, must not be red, so the stroke was drawn as
        // a line and not as a fill.
        assertFalse(isRed(saved.getPixel(100, 90)));
    }

    @Test
    public void drawPickerWithoutPhotosCanBeLeftAndComeBackTo() {
        MyApplication.imageList.clear();
        // With an empty list, the picker must survive a pause and resume, and its count label must
        // read 0.
        bdayDrawImageActivity picker = Robolectric.buildActivity(bdayDrawImageActivity.class).setup().pause().resume().get();
        assertEquals("0", picker.clipCountText.getText().toString());
    }

    @Test
    public void undoneStrokeLeavesNoRed() {
        Bitmap saved = drawRedStrokeOnFirstPhoto(true);
        for (int x = 30; x <= 170; x += 20) {
            assertFalse("x=" + x, isRed(saved.getPixel(x, 50)));
        }
    }
}
