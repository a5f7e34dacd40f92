/*
 * Lets the user review and drag-reorder the selected images, then prepares frame assets before
 * moving on to the video preview. onCreate binds the app-wide selected-image list to a one-column
 * grid and marks the shared MyApplication as being in edit mode. Each drag swap lowers
 * MyApplication.imageLimit and sets imagesChanged. LoadFramesTask shows a blocking progress dialog
 * and copies frame and frame-thumbnail assets into hidden folders on external storage. It then
 * decodes the selected images, clears edit mode, and either returns RESULT_OK to the caller or
 * opens the preview screen.
 */
package zalledex.diwali.photo.videomaker.activity;

import app.ui.ThumbnailAdapter;
import app.ui.HideViewClickListener;
import app.ui.OpenImageSelectionListener;
import app.ui.StartTaskClickListener;
import app.ui.ImageSelectionClickListener;
import app.ui.ArrangeDialogDismissListener;

import app.model.ImageItem;

import app.util.AppPaths;

import androidx.recyclerview.widget.ItemTouchHelper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class TemporaryActivity extends AppCompatActivity {

    /**
     * Read as one-based by the background task: 0 and 1 both start the decode pass at index 0, and
     * 4 starts it at index 3.
     */
    public int startIndex;
    /**
     * onCreate replaces this empty list with the app's selected-image list, so the adapter and the
     * task work on the shared list.
     */
    public ArrayList<ImageItem> items = new ArrayList<>();
    public Dialog progressDialog;
    public RecyclerView frameRecyclerView;
    public ThumbnailAdapter frameAdapter;
    public MyApplication app;
    public ImageView saveButton;
    public RelativeLayout containerLayout;
    public ImageView closeButton;
    public ImageView addButton;
    public Uri currentUri;
    public String filePath;
    public InputStream assetStream;
    public ItemTouchHelper.Callback touchCallback = new ReorderCallback();
    /**
     * Set only when the launching intent carries "extra_from_preview". When the task finishes, it
     * chooses between returning a result and opening the preview.
     */
    public boolean fromPreview = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1111 with RESULT_OK is handled. The entry at selectedPosition is removed
        // from the selected images, and a new item built from the "ImgPath" extra is inserted at
        // that index of MyApplication.imageList. onResume then refreshes the grid.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            app.getSelectedImages().remove(MyApplication.selectedPosition);
            ImageItem imageItem = new ImageItem();
            imageItem.imagePath = data.getExtras().getString("ImgPath");
            MyApplication.imageList.add(MyApplication.selectedPosition, imageItem);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly. It shows a reselect dialog whose yes and no
        // buttons are handled by the two listeners; cancelling the dialog keeps the user here.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reselect);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.dialog_yes).setOnClickListener(new ImageSelectionClickListener(this));
        dialog.findViewById(R.id.dialog_no).setOnClickListener(new ArrangeDialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_temporary);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fromPreview = getIntent().hasExtra("extra_from_preview");
        app = MyApplication.instance;
        // Stays true until LoadFramesTask reaches onPostExecute.
        app.isEditMode = true;
        items = app.getSelectedImages();
        // Both the app directory and its hidden .TempImage subfolder are created if absent; mkdirs
        // also creates any missing parents.
        if (!AppPaths.appDirectory.exists()) {
            AppPaths.appDirectory.mkdirs();
        }
        File file = new File(AppPaths.appDirectory, ".TempImage");
        if (!file.exists()) {
            file.mkdirs();
        }
        frameRecyclerView = findViewById(R.id.frameRecyclerView);
        saveButton = findViewById(R.id.dayFrameActivitySaveButton);
        containerLayout = findViewById(R.id.container);
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new HideViewClickListener(this));
        addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(new OpenImageSelectionListener(this));
        // A span count of 1 with vertical orientation gives one thumbnail per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        frameRecyclerView.setLayoutManager(gridLayoutManager);
        frameAdapter = new ThumbnailAdapter(items, this);
        frameRecyclerView.setAdapter(frameAdapter);
        // Attaching the callback is what makes rows draggable.
        new ItemTouchHelper(touchCallback).attachToRecyclerView(frameRecyclerView);
        saveButton.setOnClickListener(new StartTaskClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows changes made while away, such as an image replaced
        // through onActivityResult.
        frameAdapter.notifyDataSetChanged();
    }

    /**
     * Static accessors that the inner task uses to reach the activity's app and dialog state.
     */
    public static Dialog setProgressDialog(TemporaryActivity activity, Dialog dialog) {
        activity.progressDialog = dialog;
        return dialog;
    }

    public static TextView setTitleView(TemporaryActivity activity, TextView view) {
        return view;
    }

    public static MyApplication getApp(TemporaryActivity activity) {
        return activity.app;
    }

    public static int getStartIndex(TemporaryActivity activity) {
        return activity.startIndex;
    }

    public static TextView setSubtitleView(TemporaryActivity activity, TextView view) {
        return view;
    }

    public static Dialog getProgressDialog(TemporaryActivity activity) {
        return activity.progressDialog;
    }

    // Copies the frame thumbnails from assets to external storage and asks the media scanner to index them.
    public void copyFramethumbAssets() {
        try {
            String s = Environment.getExternalStorageDirectory().toString();
            File targetDir = new File(s + "/Diwali Video Maker/.Framethumb");
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            // Every file listed under the "Framethumb" asset folder becomes a file of the same
            // name in the target folder; an empty listing writes nothing.
            String[] thumbNames = getAssets().list("Framethumb");
            Drawable[] drawables = new Drawable[thumbNames.length];
            for (int i = 0; i < thumbNames.length; i++) {
                assetStream = getAssets().open("Framethumb/" + thumbNames[i]);
                // The asset is decoded as a Drawable and then flattened, because compress needs a
                // Bitmap.
                drawables[i] = Drawable.createFromStream(assetStream, null);
                assetStream.close();
                Bitmap bitmap = drawableToBitmap(drawables[i]);

                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/Diwali Video Maker/.Framethumb");
                myDir.mkdirs();
                String fileName = thumbNames[i];
                File file = new File(myDir, fileName);
                filePath = file.getPath();
                currentUri = Uri.parse(filePath);
                // Deleting first means each run rewrites every thumbnail.
                if (file.exists()) {
                    file.delete();
                }
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 80 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                    fileOutputStream.close();
                } catch (Exception exception) {
                    // A write failure is logged only; the loop goes on, and the scan broadcast is
                    // still sent for that path.
                    exception.printStackTrace();
                }
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The scan request needs a file-scheme URI, so the path is rebuilt with
                // Uri.fromFile.
                currentUri = Uri.fromFile(new File(filePath));
                scanIntent.setData(currentUri);
                sendBroadcast(scanIntent);
            }
        } catch (IOException ex) {

        }
    }

    /**
     * A BitmapDrawable that has a bitmap is returned as that bitmap itself. Any other drawable is
     * rendered into a new ARGB_8888 bitmap of its intrinsic size, for example 200x100 for a
     * 200x100 image. Drawables with no intrinsic size report a non-positive width or height and
     * get a 1x1 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole canvas, so the drawable is scaled to fill the new bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // Copies the frames from assets to external storage and asks the media scanner to index them.
    public void copyFrameAssets() {
        try {
            String s = Environment.getExternalStorageDirectory().toString();
            File targetDir = new File(s + "/Diwali Video Maker/.Frame");
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            // Same steps as the thumbnail copy, but from the "Frame" asset folder into the hidden
            // .Frame folder. An IOException from listing or opening an asset ends the copy, and
            // files already written stay.
            String[] frameNames = getAssets().list("Frame");
            Drawable[] drawables = new Drawable[frameNames.length];
            for (int i = 0; i < frameNames.length; i++) {
                assetStream = getAssets().open("Frame/" + frameNames[i]);
                drawables[i] = Drawable.createFromStream(assetStream, null);
                assetStream.close();
                Bitmap bitmap = drawableToBitmap(drawables[i]);

                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/Diwali Video Maker/.Frame");
                myDir.mkdirs();
                String fileName = frameNames[i];
                File file = new File(myDir, fileName);
                filePath = file.getPath();
                currentUri = Uri.parse(filePath);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                    fileOutputStream.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                currentUri = Uri.fromFile(new File(filePath));
                scanIntent.setData(currentUri);
                sendBroadcast(scanIntent);
            }
        } catch (IOException ex) {
        }
    }

    /**
     * Supports drag-to-reorder only. The adapter performs the swap in onMoved, and the shared
     * limit and change flag are updated there.
     */
    class ReorderCallback extends ItemTouchHelper.Callback {
        public ReorderCallback() {
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only drag flags are set, in all four directions, so swiping is disabled and onSwiped
            // has nothing to do.
            return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Every target is accepted, so any row can be dragged past any other; the swap itself
            // happens in onMoved.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
            // imageLimit only ever decreases. For example, after moves 5→4 and then 3→2,
            // it holds 2, unless it was already lower.
            frameAdapter.swapItems(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            MyApplication.imageLimit = Math.min(MyApplication.imageLimit, Math.min(fromPos, toPos));
            MyApplication.imagesChanged = true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // When a drag ends, the state returns to idle and the whole list is rebound so every
            // row reflects its new position.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                frameAdapter.notifyDataSetChanged();
            }
        }
    }

    public class LoadFramesTask extends AsyncTask<Void, Void, Void> {

        public LoadFramesTask(TemporaryActivity activity) {
            super();
        }

        @Override
        public void onPostExecute(Void result) {
            // Ends the edit mode that onCreate switched on.
            getApp(TemporaryActivity.this).isEditMode = false;
            if (getProgressDialog(TemporaryActivity.this) != null
                    && getProgressDialog(TemporaryActivity.this).isShowing()) {
                getProgressDialog(TemporaryActivity.this).dismiss();
            }
            // Opened from the preview, the screen returns RESULT_OK and closes. Otherwise it
            // starts the preview screen with request code 112.
            if (fromPreview) {
                setResult(RESULT_OK);
                finish();
            } else {
                startActivityForResult(new Intent(TemporaryActivity.this, bdayVideoPreviewActivity.class), 112);
            }
        }

        @SuppressLint("ResourceType")
        @Override
        public void onPreExecute() {
            // The dialog is translucent and cannot be dismissed by back or by an outside touch, so
            // the user waits until onPostExecute dismisses it.
            setProgressDialog(TemporaryActivity.this, new Dialog(TemporaryActivity.this, android.R.style.Theme_Translucent));
            getProgressDialog(TemporaryActivity.this).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getProgressDialog(TemporaryActivity.this).setCancelable(false);
            getProgressDialog(TemporaryActivity.this).setCanceledOnTouchOutside(false);
            // 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
            getProgressDialog(TemporaryActivity.this).requestWindowFeature(1);
            getProgressDialog(TemporaryActivity.this).setContentView(R.layout.dialog_progress);
            setTitleView(TemporaryActivity.this, (TextView) getProgressDialog(TemporaryActivity.this).findViewById(R.id.progressDialogTitleTv));
            setSubtitleView(TemporaryActivity.this, (TextView) getProgressDialog(TemporaryActivity.this).findViewById(R.id.progressDialogSubTitleTv));
            getProgressDialog(TemporaryActivity.this).show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Frames are copied before thumbnails, and both copies finish before the decode pass.
            copyFrameAssets();
            copyFramethumbAssets();
            // Re-reading the shared list picks up any reorder made before saving.
            items = getApp(TemporaryActivity.this).getSelectedImages();
            int index = 0;
            // Converts the one-based startIndex to a list index, leaving 0 at 0.
            if (getStartIndex(TemporaryActivity.this) != 0) {
                index = getStartIndex(TemporaryActivity.this) - 1;
            }
            // Decodes each selected image from the start index onwards; the results are not kept.
            while (index < getApp(TemporaryActivity.this).getSelectedImages().size()) {
                BitmapFactory.decodeFile(getApp(TemporaryActivity.this).getSelectedImages().get(index).imagePath);
                index++;
            }
            return null;
        }
    }
}
