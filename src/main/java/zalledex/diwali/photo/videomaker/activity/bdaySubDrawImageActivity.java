/*
 * Lets the user draw over one photo and writes the result back into the application's
 * selected-image list. The intent extras "image" and "position" give the photo's path and its
 * index in that list. The canvas frame is sized to the bitmap, and a DrawView is added on top of
 * the photo. Tool buttons switch between the colour, brush and eraser panels and run undo or redo;
 * resetToolPanels greys every tool before one is lit. Saving renders the frame, trims transparent
 * borders, stores image_<position>.jpg in a hidden folder, replaces the list entry and finishes
 * with RESULT_OK.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.ui.BrushColorListener;
import app.ui.BrushSizeSeekListener;
import app.ui.EraserSizeSeekListener;

import app.util.AppPaths;

import draw.DrawView;

import app.model.ImageItem;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

import uz.shift.colorpicker.LineColorPicker;

public class bdaySubDrawImageActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public ImageView saveButton;
    public FrameLayout drawContainer;
    public FrameLayout canvasFrame;
    public ImageView sourceImageView;
    public Bitmap sourceBitmap;
    public Bitmap croppedBitmap;
    public DrawView drawView;
    public LinearLayout colorPanel;
    public LinearLayout brushPanel;
    public LinearLayout eraserPanel;
    public LinearLayout colorButton;
    public LinearLayout brushButton;
    public LinearLayout eraserButton;
    public LinearLayout undoButton;
    public LinearLayout redoButton;
    public ImageView colorIcon;
    public ImageView brushIcon;
    public ImageView eraserIcon;
    public ImageView undoIcon;
    public ImageView redoIcon;
    public View colorIndicator;
    public View brushIndicator;
    public View eraserIndicator;
    public View undoIndicator;
    public View redoIndicator;
    public LineColorPicker colorPicker;
    public ImageView colorPickerIcon;
    /**
     * Starting brush width, handed to the DrawView in onCreate. The static setBrushSize accessor
     * changes only this field.
     */
    public float brushSize = 20;
    public SeekBar brushSeekBar;
    public SeekBar eraserSeekBar;
    public MyApplication myApplication;
    /**
     * Index of the edited photo in the application's selected images. It is 0 when the extra is
     * missing, and the saved result replaces the entry at this index.
     */
    public int position;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_draw_image);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        myApplication = MyApplication.instance;
        this.backButton = findViewById(R.id.backButton);
        this.saveButton = findViewById(R.id.saveButton);
        this.backButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.canvasFrame = findViewById(R.id.canvasFrame);
        this.drawContainer = findViewById(R.id.drawContainer);

        String imagePath = getIntent().getStringExtra("image");
        position = getIntent().getIntExtra("position", 0);
        this.sourceImageView = findViewById(R.id.sourceImageView);
        // The path must decode to a bitmap, because its width and height are read on the next
        // line.
        this.sourceBitmap = BitmapFactory.decodeFile(imagePath);
        // The frame requests the bitmap's pixel size. The save step captures the frame's measured
        // size, so the output follows the photo's proportions before cropping.
        this.canvasFrame.setLayoutParams(
                new RelativeLayout.LayoutParams(sourceBitmap.getWidth(), sourceBitmap.getHeight()));
        sourceImageView.setImageBitmap(sourceBitmap);
        this.sourceImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.drawView = new DrawView(this);
        this.drawContainer.addView(drawView);
        this.brushPanel = findViewById(R.id.brushPanel);
        this.colorPanel = findViewById(R.id.colorPanel);
        this.eraserPanel = findViewById(R.id.eraserPanel);
        this.brushButton = findViewById(R.id.brushButton);
        this.brushButton.setOnClickListener(this);
        this.colorButton = findViewById(R.id.colorButton);
        this.colorButton.setOnClickListener(this);
        this.eraserButton = findViewById(R.id.eraserButton);
        this.eraserButton.setOnClickListener(this);
        this.redoButton = findViewById(R.id.redoButton);
        this.redoButton.setOnClickListener(this);
        this.undoButton = findViewById(R.id.undoButton);
        this.undoButton.setOnClickListener(this);
        this.brushIcon = findViewById(R.id.brushIcon);
        this.colorIcon = findViewById(R.id.colorIcon);
        this.eraserIcon = findViewById(R.id.eraserIcon);
        this.redoIcon = findViewById(R.id.redoIcon);
        this.undoIcon = findViewById(R.id.undoIcon);
        this.brushIndicator = findViewById(R.id.brushIndicator);
        this.colorIndicator = findViewById(R.id.colorIndicator);
        this.eraserIndicator = findViewById(R.id.eraserIndicator);
        this.redoIndicator = findViewById(R.id.redoIndicator);
        this.undoIndicator = findViewById(R.id.undoIndicator);

        this.colorPickerIcon = findViewById(R.id.colorPickerIcon);
        colorPicker = findViewById(R.id.picker);
        // The last palette entry is the same value that the next lines set as the starting colour.
        colorPicker.setColors(new int[]{Color.parseColor("#DBFF0000"), Color.parseColor("#DBD22929"), Color.parseColor("#DBC64747"),
                Color.parseColor("#E0CCBABA"), Color.parseColor("#DBFFFFFF")
                , Color.parseColor("#DB464444"), Color.parseColor("#DB050505"), Color.parseColor("#DB813C26")
                , Color.parseColor("#DBFF3300"), Color.parseColor("#DB9B732E"), Color.parseColor("#DBFAC800")
                , Color.parseColor("#DB618429"), Color.parseColor("#DB41FF07"), Color.parseColor("#DB297149")
                , Color.parseColor("#DB00FFC4"), Color.parseColor("#DB06A6EA"), Color.parseColor("#DB025BFF")
                , Color.parseColor("#DB0008F7"), Color.parseColor("#DB4D2499"), Color.parseColor("#DBE100FF")
                , Color.parseColor("#DBD71A6C"), Color.parseColor("#FFFF023D"), Color.parseColor("#000000")});
        // The picker selection, the icon tint and the DrawView colour all start at the same value,
        // so they agree before the user picks anything.
        colorPicker.setSelectedColor(Color.parseColor("#000000"));
        colorPickerIcon.setColorFilter(Color.parseColor("#000000"));
        drawView.setColor(Color.parseColor("#000000"));
        drawView.setBrushSize(brushSize);
        drawView.setEraserSize(20);
        colorPicker.setOnColorChangedListener(new BrushColorListener(this));
        brushSeekBar = findViewById(R.id.brushSeekBar);
        brushSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
        eraserSeekBar = findViewById(R.id.eraserSeekBar);
        eraserSeekBar.setOnSeekBarChangeListener(new EraserSizeSeekListener(this));
        // The eraser button starts hidden, so its case in onClick runs only once the button is
        // shown.
        eraserButton.setVisibility(View.GONE);
        // This opens the colour tool by default. It matches a colorButton press, except that erase
        // mode is not touched.
        resetToolPanels();
        colorPanel.setVisibility(View.VISIBLE);
        colorIcon.setColorFilter(getResources().getColor(R.color.white));
        colorIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        colorIndicator.setVisibility(View.VISIBLE);
        // The sizes are set again after the panel setup, to the same 20 used above, so brushSize
        // and the DrawView agree.
        drawView.setBrushSize(20);
        drawView.setEraserSize(20);
    }



    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.saveButton: {
                // The capture includes both the photo and the strokes drawn over it, since both
                // live inside canvasFrame.
                Bitmap bitmap = Bitmap.createBitmap(canvasFrame.getWidth(), canvasFrame.getHeight(), Bitmap.Config.ARGB_8888);
                canvasFrame.draw(new Canvas(bitmap));
                // A fully transparent capture gives null here. compress then throws inside the
                // try, and the fallback path below is used.
                this.croppedBitmap = cropTransparentBorder(bitmap);
                FileOutputStream outStream = null;
                Log.v("TAG", "saveImageInCache is called");
                if (!AppPaths.appDirectory.exists()) {
                    AppPaths.appDirectory.mkdirs();
                }
                // The dot prefix hides the folder from normal listings. Nothing empties it, so
                // each position keeps its latest file.
                tempDir = new File(AppPaths.appDirectory, ".ImageCreator");
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }

                // The name depends only on position, so saving the same photo again replaces its
                // file.
                String tempName = "image_" + position + ".jpg";
                File tempFile = new File(tempDir, tempName);
                if (tempFile.exists()) {
                    tempFile.delete();
                }

                String fileUri = "file://" + this.tempDir + "/" + tempName;
                String filePath = this.tempDir + "/" + tempName;
                savedUri = filePath;
                Log.d("cache uri=", fileUri + " path " + filePath);

                try {
                    outStream = new FileOutputStream(tempFile);
                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();

                    MediaScannerConnection.scanFile(this, new String[]{savedUri}, new String[]{"image/jpeg"}, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing was written, so the photo keeps the path it had.
                    savedUri = myApplication.getSelectedImages().get(position).imagePath;
                }

                // Only imagePath is set on the replacement item, so fields such as name keep their
                // defaults.
                ImageItem itemObj = new ImageItem();
                itemObj.imagePath = savedUri;
                myApplication.replaceImage(position, itemObj);

                // RESULT_OK tells the caller that the list entry at position has been replaced.
                setResult(RESULT_OK);
                finish();
                break;
            }
            case R.id.brushButton:
                resetToolPanels();
                brushPanel.setVisibility(View.VISIBLE);
                brushIcon.setColorFilter(getResources().getColor(R.color.white));
                brushIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.colorButton:
                resetToolPanels();
                // Choosing colour leaves erase mode. The brush button keeps whichever mode is on.
                drawView.setErasing(false);
                colorPanel.setVisibility(View.VISIBLE);
                colorIcon.setColorFilter(getResources().getColor(R.color.white));
                colorIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.eraserButton:
                resetToolPanels();
                eraserPanel.setVisibility(View.VISIBLE);
                eraserIcon.setColorFilter(getResources().getColor(R.color.white));
                eraserIndicator.setVisibility(View.VISIBLE);
                drawView.setErasing(true);
                break;
            // Redo and undo act at once and then keep their own icon lit until another tool is
            // pressed.
            case R.id.redoButton:
                resetToolPanels();
                redoIcon.setColorFilter(getResources().getColor(R.color.white));
                redoIndicator.setVisibility(View.VISIBLE);
                drawView.redo();
                break;
            case R.id.undoButton:
                resetToolPanels();
                undoIcon.setColorFilter(getResources().getColor(R.color.white));
                undoIndicator.setVisibility(View.VISIBLE);
                drawView.undo();
                break;
        }
    }

    @SuppressLint("WrongConstant")
    public final void resetToolPanels() {
        brushPanel.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
        eraserPanel.setVisibility(View.GONE);
        brushIcon.setColorFilter(getResources().getColor(R.color.grey_10));
        colorIcon.setColorFilter(getResources().getColor(R.color.grey_10));
        eraserIcon.setColorFilter(getResources().getColor(R.color.grey_10));
        redoIcon.setColorFilter(getResources().getColor(R.color.grey_10));
        undoIcon.setColorFilter(getResources().getColor(R.color.grey_10));

        brushIndicator.setVisibility(View.GONE);
        colorIndicator.setVisibility(View.GONE);
        eraserIndicator.setVisibility(View.GONE);
        redoIndicator.setVisibility(View.GONE);
        undoIndicator.setVisibility(View.GONE);

    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if none.
    public Bitmap cropTransparentBorder(Bitmap bitmap) {
        // Minimums start at width and height, maximums at -1. If no pixel is opaque, maxX stays
        // below minX and null is returned. Example: opaque pixels in columns 3..7 and rows 0..1
        // give a 5 x 2 bitmap taken at (3, 0).
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Alpha is the top byte of the ARGB pixel, and any non-zero alpha counts as
                // content.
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
     * Holds the saved file path, or the photo's previous path if writing failed. It becomes the
     * replacement item's imagePath.
     */
    public String savedUri = null;
    public File tempDir;

    public static DrawView getDrawView(bdaySubDrawImageActivity act) {
        return act.drawView;
    }

    public static float getBrushSize(bdaySubDrawImageActivity act) {
        return act.brushSize;
    }

    /**
     * Returns the value it stores. It does not pass the value to the DrawView.
     */
    public static float setBrushSize(bdaySubDrawImageActivity act, float value) {
        act.brushSize = value;
        return value;
    }

    /**
     * The picker icon is exposed so that its tint can be changed from outside the class.
     */
    public static ImageView getColorPickerIcon(bdaySubDrawImageActivity act) {
        return act.colorPickerIcon;
    }
}
