/*
 * Shows the shared picture in AppConfig.exitBitmap in a crop view whose frame keeps a fixed aspect
 * ratio, and hands its three buttons to listener classes that act on this screen. Those listeners
 * reach the held bitmap, the crop view and the rotation through the static accessors at the
 * bottom. FilterNewActivity opens this screen with request code 87 and, on an OK result, shows
 * AppConfig.exitBitmap again.
 */
package zalledex.diwali.photo.videomaker.Filter;

import app.splash.AppConfig;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CropCancelListener;
import app.listeners.CropDoneListener;
import app.listeners.RotateClickListener;
import zalledex.diwali.photo.videomaker.R;

public class CropActivity extends AppCompatActivity {
    /**
     * Starts as the same object as AppConfig.exitBitmap; setBitmap can replace it without touching
     * the crop view.
     */
    public Bitmap bitmap;
    public CropImageView cropView;
    public ImageView rotateButton;
    /**
     * Starts at 0 each time the screen is created, and is read and written through the static
     * getRotation and setRotation below.
     */
    public int rotation = 0;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    /**
     * Returns the bitmap turned by the given degrees with bilinear filtering; a quarter turn swaps
     * the sides, so 400x300 turned 90 comes back 300x400.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.bitmap = AppConfig.exitBitmap;
        this.confirmButton = findViewById(R.id.crop_confirm);
        this.cropView = findViewById(R.id.crop_view);
        this.cropView.setImageBitmap(AppConfig.exitBitmap);
        this.cropView.setFixedAspectRatio(true);
        this.rotateButton = findViewById(R.id.crop_rotate);
        this.cancelButton = findViewById(R.id.crop_cancel);
        this.cancelButton.setOnClickListener(new CropCancelListener(this));
        this.rotateButton.setOnClickListener(new RotateClickListener(this));
        this.confirmButton.setOnClickListener(new CropDoneListener(this));
    }

    public ImageView confirmButton;
    public ImageView cancelButton;
    /**
     * Static accessors for the listener classes; each setter returns the value it just stored.
     */
    public static int getRotation(CropActivity cropActivity)
    {return cropActivity.rotation;}
    public static int setRotation(CropActivity cropActivity,int rotation)
    {return cropActivity.rotation = rotation;}
    public static Bitmap setBitmap(CropActivity cropActivity,Bitmap bitmap)
    {return cropActivity.bitmap = bitmap;}
    public static Bitmap getBitmap(CropActivity cropActivity)
    {return cropActivity.bitmap;}
    public static CropImageView getCropView(CropActivity cropActivity)
    {return cropActivity.cropView;}
}
