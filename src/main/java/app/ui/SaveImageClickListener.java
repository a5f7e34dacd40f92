/*
 * Click listener on the video preview screen that resets the preview image to the plus icon. It
 * also writes that same icon, scaled to MyApplication's video width and height, as a PNG into
 * AppPaths.frameFile. Any exception while decoding, scaling or writing is swallowed, so the icon
 * on screen changes even if the file is not written.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import app.image.BitmapScaler;
import app.util.AppPaths;

import java.io.FileOutputStream;

public class SaveImageClickListener implements View.OnClickListener {
    public final bdayVideoPreviewActivity activity;
    public SaveImageClickListener(bdayVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        bdayVideoPreviewActivity.getPreviewImage(this.activity).setImageResource(R.drawable.plus_icon);
        AppPaths.prepareFile(AppPaths.frameFile);
        try {
            Bitmap yourSelectedImage = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.plus_icon);
            Bitmap myImg = BitmapScaler.scale(yourSelectedImage, MyApplication.videoWidth, MyApplication.videoHeight);
            FileOutputStream out = new FileOutputStream(AppPaths.frameFile);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            myImg.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            myImg.recycle();
            System.gc();
        } catch (Exception e) {
            // write failures are ignored
        }
    }
}
