package zalledex.diwali.photo.videomaker.Filter;

import app.splash.AppConfig;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CropCancelListener;
import app.listeners.CropDoneListener;
import app.listeners.RotateClickListener;

public class CropActivity extends AppCompatActivity {
    public Bitmap bitmap;
    public CropImageView cropView;
    public ImageView rotateButton;
    public int rotation = 0;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    /**
     * Returns a new bitmap and leaves the source as it is. createBitmap recomputes the bounds, so
     * a 90 degree turn of a 400x300 bitmap yields 300x400. Filtering smooths angles that are not
     * right angles.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558431);
        getWindow().setFlags(1024, 1024);

       RelativeLayout relativeLayout = findViewById(2131362279);
        this.bitmap = AppConfig.exitBitmap;
        this.confirmButton = (ImageView) findViewById(2131362171);
        this.cropView = (CropImageView) findViewById(2131361977);
        // AppConfig.exitBitmap is the same static that FilterNewActivity fills with the photo
        // being edited.
        this.cropView.setImageBitmap(AppConfig.exitBitmap);
        this.cropView.setFixedAspectRatio(true);
        this.rotateButton = (ImageView) findViewById(2131361800);
        this.cancelButton = (ImageView) findViewById(2131362170);
        this.cancelButton.setOnClickListener(new CropCancelListener(this));
        this.rotateButton.setOnClickListener(new RotateClickListener(this));
        this.confirmButton.setOnClickListener(new CropDoneListener(this));
    }

    public ImageView confirmButton;
    public ImageView cancelButton;
    /**
     * These static accessors let the click listeners in app.listeners read and replace this
     * activity's fields.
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
