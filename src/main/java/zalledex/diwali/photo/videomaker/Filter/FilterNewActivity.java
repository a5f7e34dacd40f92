/*
 * Edits one selected photo: it shows the image, lets the user turn it, lay text and grid stickers
 * over it as StickerViews, and send it to the crop and effect screens, then saves the composed
 * picture back into the application's image list. onCreate loads the photo at the intent's
 * position through the FileProvider into AppConfig.exitBitmap, the static the crop screen reads
 * and that OK results from the effect and crop screens refresh. onClick dispatches the buttons,
 * while grid picks, photo taps and sticker operations go to listener classes that use the static
 * accessors at the bottom. The done button composes the frame into a trimmed JPEG named after the
 * position and replaces that entry in MyApplication before finishing with RESULT_OK.
 */
package zalledex.diwali.photo.videomaker.Filter;

import sticker.StickerView;

import app.splash.AppConfig;

import app.util.AppPaths;

import app.model.ImageItem;

import holder.ImageHolder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import zalledex.diwali.photo.videomaker.Filter.TextDemo_New.Act_TextEffect;
import zalledex.diwali.photo.videomaker.activity.TemporaryActivity;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.gallery.ImageAdapter;
import app.listeners.FilterEditCallback;
import app.listeners.FilterItemClickListener;
import app.listeners.FilterNewCacheRunnable;
import app.listeners.FilterNewItemListener;
import app.listeners.FilterTouchListener;
import android.widget.GridView;
import zalledex.diwali.photo.videomaker.R;

public class FilterNewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the added StickerViews; saveImageToCache and the effect button capture the drawing of
     * this whole frame.
     */
    public FrameLayout stickerContainer;
    public ImageView imageView;
    public ImageView homeButton;
    /**
     * Index into photoItems, from the intent extra "position" with 0 as default; it also names the
     * cache file, so position 3 saves image_3.jpg.
     */
    public int position = 0;
    /**
     * Set by saveImageToCache to tempDir/image_<position>.jpg; the done button reads it right
     * after.
     */
    public String savedPath;
    public Uri photoUri;
    public LinearLayout stickerButton;
    public LinearLayout effectButton;
    public LinearLayout doneButton;
    public LinearLayout textButton;
    public LinearLayout rotateLeftButton;
    public LinearLayout rotateRightButton;

    public File tempDir;
    public Bitmap photoBitmap;
    public StickerView currentSticker;
    /**
     * Every sticker added on this screen, in order; cleared when an effect result is applied.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    public ArrayList<ImageItem> photoItems = new ArrayList<>();
    /**
     * The trimmed capture from the last saveImageToCache, or null when the capture had no visible
     * pixel.
     */
    public Bitmap savedBitmap;
    public MyApplication app;
    /** The stickers of the grid, as drawable ids, and the one picked last. */
    public ArrayList<Integer> filterIds = new ArrayList<>();
    /**
     * Set and read through setSelectedIndex and getSelectedIndex.
     */
    public int selectedIndex;
    public GridView stickerGrid;
    /** Ends sticker editing when the photo is tapped. */
    public FilterEditCallback listener;
    /**
     * Draws the frame into an ARGB bitmap of its size, trims the transparent margin and writes the
     * rest as a quality-100 JPEG to tempDir/image_<position>.jpg; JPEG has no alpha, so the kept
     * area is stored opaque.
     */
    public final void saveImageToCache() {
        // The sticker frame and handles are not part of the picture.
        listener.clearEdit();
        View view = stickerContainer;
        // The frame is drawn at its laid-out size; a 0 width or height would make createBitmap
        // throw.
        Bitmap capture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(capture));


        savedBitmap = trimTransparentBorders(capture);
        Bitmap bitmap = savedBitmap;
        Log.v("TAG", "saveImageInCache is called");
        ensureTempDir();
        String imageName = "image_" + position  + ".jpg";

        // An earlier save for the same position is removed first, so each photo keeps one cache
        // file.
        if (new File(tempDir, imageName).exists()) {
            new File(tempDir, imageName).delete();
        }


        File imageFile = new File(tempDir, imageName);

        // fileUri is only logged; savedPath is what the done button uses.
        String fileUri = "file://" + tempDir + "/" + imageName;
        savedPath = tempDir+"/"+imageName;

        Log.d("cache uri=", fileUri+" uri2"+ savedPath);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // Registers the JPEG with the media scanner so gallery apps can list it; no completion
            // callback is passed.
            MediaScannerConnection.scanFile(this, new String[]{savedPath}, new String[]{"image/jpeg"}, null);

        } catch (Exception e) {
            // A write failure is only logged, so the file may be missing or short; the done button
            // then skips anything of 1 KB or less.
            e.printStackTrace();
        }
    }

    /**
     * Wraps the bitmap left by the text screen in a new StickerView filling the frame and moves
     * the edit state to it, so the previous sticker drops its handles.
     */
    public void addStickerView() {
        StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(Act_TextEffect.textBitmap);
        // The listener gets both this activity and the sticker it belongs to.
        stickerView.setOperationListener(new FilterNewItemListener(this, stickerView));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        stickerContainer.addView(stickerView, params);

        stickerViews.add(stickerView);

        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }

        currentSticker = stickerView;
        stickerView.setInEdit(true);
    }

    @Override

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.filter_home:
                // The arrange screen that opened this one is still underneath.
                finish();
                break;

            case R.id.filter_sticker:
                // Each tap flips the grid between shown and gone.
                stickerGrid.setVisibility(stickerGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;

            case R.id.filter_crop:
                // Request code 87 is matched in onActivityResult.
                startActivityForResult(new Intent(this, CropActivity.class), 87);
                break;

            case R.id.filter_rotate_left:
                // Turning the photo also removes its touch listener, so photo taps no longer reach
                // FilterTouchListener.
                imageView.setOnTouchListener(null);
                // The turn is the view's rotation and adds up: three left turns from 0 give -270,
                // with no wrap.
                imageView.setRotation(imageView.getRotation() - 90);
                break;

            case R.id.filter_rotate_right:
                imageView.setOnTouchListener(null);
                imageView.setRotation(imageView.getRotation() + 90);
                break;

            case R.id.filter_text:
                // Request code 200 adds a sticker on an OK result.
                startActivityForResult(new Intent(this, Act_TextEffect.class), 200);
                break;

            case R.id.filter_done:
                // saveImageToCache sets savedPath before it is read below.
                saveImageToCache();
                // Only this photo's file goes back; older files in the folder belong to other edits.
                File[] listFile = {new File(savedPath)};
                if (listFile != null) {
                    for (int i = listFile.length - 1; i >= 0; i--) {
                        String path = listFile[i].toString();
                        File file = new File(path);

                        // A missing file reports length 0, so a failed save, like any file of 1 KB
                        // or less, is skipped; the result below is OK either way.
                        if (file.length() <= 1024) {
                            Log.i("Invalid Image", "Delete Image");
                        } else if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                            // Stripping every non-digit from the name turns image_12.jpg into 12,
                            // the position, which picks the entry replaced in MyApplication.
                            String digits = file.getName().replaceAll("\\D+", "");
                            ImageItem photoItem = new ImageItem();
                            photoItem.imagePath = path;

                            app.replaceImage(Integer.parseInt(digits), photoItem);
                        }
                        System.out.println(path);
                    }
                } else {
                    System.out.println("Empty Folder");
                }
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.filter_effect:
                listener.clearEdit();
                stickerContainer.setDrawingCacheEnabled(true);
                ImageHolder imageHolder = ImageHolder.getInstance();
                Bitmap bmp = Bitmap.createBitmap(stickerContainer.getDrawingCache());
                // The picture reaches the effect screen as saved_images/temp.jpg on external
                // storage, overwritten on each use, with ImageHolder carrying its path.
                File savedImagesDir = new File(Environment.getExternalStorageDirectory().toString() + "/saved_images");
                savedImagesDir.mkdirs();
                File file = new File(savedImagesDir, "temp.jpg");
                if (file.exists()) {
                    file.delete();
                }
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                imageHolder.imagePath = file.getAbsolutePath();
                startActivityForResult(new Intent(FilterNewActivity.this, EffectActivity.class), 86);
                // One second after the effect screen is launched, FilterNewCacheRunnable runs on
                // the main thread with this activity.
                new Handler().postDelayed(new FilterNewCacheRunnable(this), 1000);
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_filter_new);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.app = MyApplication.instance;
        photoItems = this.app.getSelectedImages();
        this.position = getIntent().getIntExtra("position", 0);
        ensureTempDir();
        this.homeButton = findViewById(R.id.filter_home);
        this.homeButton.setOnClickListener(this);
        this.stickerContainer = findViewById(R.id.filter_canvas);
        this.imageView = findViewById(R.id.filter_photo);
        // The authority has to match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        this.photoUri = FileProvider.getUriForFile(this, "zalledex.diwali.photo.videomaker.provider", new File(this.photoItems.get(this.position).imagePath));
        try {
            // If the photo cannot be read, exitBitmap keeps its earlier value. CropActivity reads
            // this same static.
            InputStream photoStream = getContentResolver().openInputStream(photoUri);
            AppConfig.exitBitmap = BitmapFactory.decodeStream(photoStream);
            photoStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.photoBitmap = AppConfig.exitBitmap;
        this.imageView.setImageBitmap(this.photoBitmap);
        this.textButton = findViewById(R.id.filter_text);
        this.textButton.setOnClickListener(this);
        this.stickerButton = findViewById(R.id.filter_sticker);
        this.stickerButton.setOnClickListener(this);
        this.effectButton = findViewById(R.id.filter_effect);
        this.effectButton.setOnClickListener(this);
        this.doneButton = findViewById(R.id.filter_done);
        this.doneButton.setOnClickListener(this);
        this.rotateRightButton = findViewById(R.id.filter_rotate_right);
        this.rotateRightButton.setOnClickListener(this);
        this.rotateLeftButton = findViewById(R.id.filter_rotate_left);
        this.rotateLeftButton.setOnClickListener(this);
        this.listener = new FilterEditCallback(this);
        this.imageView.setOnTouchListener(new FilterTouchListener(this));
        // Eight entries, all the same mipmap, fill the sticker grid.
        for (int i = 0; i < 8; i++) {
            this.filterIds.add(R.mipmap.ic_sticker);
        }
        this.stickerGrid = findViewById(R.id.filter_sticker_grid);
        this.stickerGrid.setAdapter(new ImageAdapter(this, this.filterIds));
        this.stickerGrid.setOnItemClickListener(new FilterItemClickListener(this));
        findViewById(R.id.filter_crop).setOnClickListener(this);
    }

    /**
     * Creates the app folder and its .FilterTemp subfolder when missing and points tempDir at it;
     * the dot prefix hides it from most file listings. It runs in onCreate and again before each
     * save, so a folder deleted meanwhile is recreated.
     */
    public final void ensureTempDir() {
        if(!AppPaths.appDirectory.exists()){
            AppPaths.appDirectory.mkdirs();
        }
        tempDir = new File(AppPaths.appDirectory, ".FilterTemp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
    }

    /**
     * Returns the smallest sub-bitmap holding every pixel with alpha above 0, or null when there
     * is none, reading each pixel with getPixel, so a 1080x1080 frame costs about 1.17 million
     * calls. For a 100x80 bitmap whose visible pixels span x 10..89 and y 5..74, the result is
     * 80x70 taken from (10, 5).
     */
    public Bitmap trimTransparentBorders(Bitmap bitmap) {
        // Bounds start inverted, min at the size and max at -1, so the first visible pixel sets
        // all four.
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;

        // Find the bounds of the non-transparent pixels
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // Top byte of the ARGB int; the mask drops the sign bits the shift carries in.
                int alpha = (pixel >> 24) & 0xFF;
                if (alpha > 0) { // Non-transparent pixel
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }

        // If maxX and maxY are still at their initial values, the bitmap is completely transparent
        if (maxX < minX || maxY < minY) {
            return null;
        }

        // Create a new bitmap with the trimmed dimensions
        int trimmedWidth = maxX - minX + 1;
        int trimmedHeight = maxY - minY + 1;
        return Bitmap.createBitmap(bitmap, minX, minY, trimmedWidth, trimmedHeight);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the text screen adds a sticker.
        if (resultCode == RESULT_OK && requestCode == 200) {
            addStickerView();
        }
        // Only an effect that was saved replaces the photo. exitBitmap follows the shown bitmap,
        // so the crop screen sees the filtered image. The picture already holds the rotation and
        // the stickers, so they are taken off the screen.
        if (requestCode == 86 && resultCode == RESULT_OK) {
            AppConfig.exitBitmap = ImageHolder.getInstance().resultBitmap;
            this.imageView.setImageBitmap(AppConfig.exitBitmap);
            this.imageView.setRotation(0);
            for (View sticker : this.stickerViews) {
                this.stickerContainer.removeView(sticker);
            }
            this.stickerViews.clear();
            this.currentSticker = null;
        }
        // The crop screen hands back the cut picture the same way.
        if (requestCode == 87 && resultCode == RESULT_OK) {
            this.imageView.setImageBitmap(AppConfig.exitBitmap);
        }


    }

    /**
     * Static accessors for the listener classes; each setter returns the value it stored.
     */
    public static StickerView setCurrentSticker(FilterNewActivity filterActivity, StickerView stickerView) {
        return filterActivity.currentSticker = stickerView;
    }

    /**
     * Returns the live list, not a copy, so callers change this screen's own sticker list.
     */
    public static ArrayList getStickerViews(FilterNewActivity filterNewActivity) {
        return filterNewActivity.stickerViews;
    }
    public static StickerView getCurrentSticker(FilterNewActivity filterNewActivity)
    {return filterNewActivity.currentSticker;}

    public static int setSelectedIndex(FilterNewActivity activity, int stickerId) {
        return activity.selectedIndex = stickerId;
    }

    public static int getSelectedIndex(FilterNewActivity activity) {
        return activity.selectedIndex;
    }
}
