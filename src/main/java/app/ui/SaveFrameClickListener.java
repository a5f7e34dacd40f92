/*
 * Frame-picker callback. For the chosen position it shows the PNG from AppConfig.pngFiles as a
 * preview, then rescales the image to the video size and writes it to AppPaths.frameFile. An
 * out-of-range position throws on the first lookup, which the outer catch swallows, so nothing
 * happens.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayVideoPreviewActivity;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import app.theme.adapters.FrameAdapter;
import app.splash.AppConfig;

import app.util.AppPaths;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveFrameClickListener implements FrameAdapter.Callback {
    public final bdayVideoPreviewActivity activity;

    public SaveFrameClickListener(bdayVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            this.activity.showPreviewImage(AppConfig.pngFiles.get(position), position);
            // The previous frame file is deleted first, and its folder made, so the new PNG replaces it.
            AppPaths.prepareFile(AppPaths.frameFile);
            // The image is scaled with filtering to MyApplication.videoWidth by videoHeight,
            // ignoring its aspect ratio; for example, a 1080x1920 PNG becomes 720x1280 for a video
            // of that size.
            Bitmap decodeFile = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(AppConfig.pngFiles.get(position), new BitmapFactory.Options()), MyApplication.videoWidth, MyApplication.videoHeight, true);
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(AppPaths.frameFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Nothing can be written, so the preview keeps the frame without a file.
                decodeFile.recycle();
                return;
            }
            // The quality value of 100 has no effect, because PNG is lossless.
            decodeFile.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // A flush or close failure is only logged, and the bitmap is still recycled below.
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The bitmap is recycled once written because it is not used again; System.gc is only
            // a hint.
            decodeFile.recycle();
            System.gc();
        } catch (IndexOutOfBoundsException ignored) {
        }
    }
}
