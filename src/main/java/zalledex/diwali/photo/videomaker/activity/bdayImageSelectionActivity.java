/*
 * onCreate reads whether the screen was opened from the preview, then fills MyApplication.folders
 * from the media store. It wires three RecyclerViews: a horizontal album list, a three-column
 * photo grid whose taps go to ImageSelectionRefreshCallback, and a horizontal strip of picked
 * photos whose taps go to ImageSelectionCallback. The albums, the chosen album and the picked
 * photos live in MyApplication, so the adapters and callbacks share them with other screens. The
 * static accessors let those helpers reach this activity's views and adapters.
 */
package zalledex.diwali.photo.videomaker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.model.ImageItem;
import app.theme.adapters.AlbumAdapter;
import app.theme.adapters.PhotoAdapter;
import app.theme.adapters.SelectedImageAdapter;
import app.ui.ImageSelectionCallback;
import app.ui.ImageSelectionRefreshCallback;
import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.helper.MyApplication;

/**
 * Photo picker: the gallery's albums, the photos of the chosen album with how often each is
 * picked, and the strip of picked photos. Done goes on with at least 3 photos.
 */
public class bdayImageSelectionActivity extends AppCompatActivity implements View.OnClickListener {
    public MyApplication app;
    public TextView countText;
    public PhotoAdapter galleryAdapter;
    public SelectedImageAdapter selectionAdapter;
    public AlbumAdapter albumAdapter;
    /** Opened from the preview: removals then mark where the frames must be rendered again. */
    public boolean adjustIndexOnRemove;
    /**
     * Decides where Done leads: back to the caller, or on to TemporaryActivity.
     */
    public boolean fromPreview;

    public static TextView getCountText(bdayImageSelectionActivity activity) {
        return activity.countText;
    }

    public static MyApplication getApp(bdayImageSelectionActivity activity) {
        return activity.app;
    }

    public static PhotoAdapter getGalleryAdapter(bdayImageSelectionActivity activity) {
        return activity.galleryAdapter;
    }

    public static SelectedImageAdapter getSelectionAdapter(bdayImageSelectionActivity activity) {
        return activity.selectionAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        this.app = MyApplication.instance;
        this.fromPreview = getIntent().getBooleanExtra("extra_from_preview", false);
        // Removal adjustment is on exactly when the screen was opened from the preview.
        this.adjustIndexOnRemove = this.fromPreview;
        loadGallery();

        this.albumAdapter = new AlbumAdapter(this);
        RecyclerView albums = findViewById(R.id.album_list);
        albums.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        albums.setAdapter(this.albumAdapter);

        this.galleryAdapter = new PhotoAdapter(this);
        this.galleryAdapter.clickCallback = new ImageSelectionRefreshCallback(this);
        RecyclerView grid = findViewById(R.id.photo_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(this.galleryAdapter);

        this.selectionAdapter = new SelectedImageAdapter(this);
        this.selectionAdapter.clickCallback = new ImageSelectionCallback(this);
        RecyclerView strip = findViewById(R.id.selected_strip);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(this.selectionAdapter);

        this.countText = findViewById(R.id.selected_count);
        // The count starts from the photos already picked, which can be more than zero when the
        // preview reopens the screen.
        this.countText.setText(String.valueOf(this.app.getSelectedImages().size()));
        findViewById(R.id.selection_done).setOnClickListener(this);
    }

    /**
     * Reads the gallery's photos, newest first, into the app's albums and opens the first album.
     */
    public void loadGallery() {
        // Cleared first so reopening the screen does not add every photo twice.
        this.app.folders.clear();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // DATA is the file path, BUCKET_DISPLAY_NAME the album name. Sorting by DATE_ADDED
        // descending and appending in cursor order keeps each album newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imagePath = cursor.getString(0);
                item.name = new File(item.imagePath).getName();
                String folder = cursor.getString(1);
                // The first photo seen for an album name creates that album's list.
                if (!this.app.folders.containsKey(folder)) {
                    this.app.folders.put(folder, new ArrayList<ImageItem>());
                }
                this.app.folders.get(folder).add(item);
            }
            cursor.close();
        }
        // The previously chosen album stays if it still exists. Otherwise the first key the map
        // yields is chosen, or null when the gallery is empty.
        if (this.app.getSelectedFolder() == null || !this.app.folders.containsKey(this.app.getSelectedFolder())) {
            this.app.setSelectedFolder(this.app.folders.isEmpty() ? null : this.app.folders.keySet().iterator().next());
        }
    }

    /**
     * Done: a new project goes on to the arrange screen, a preview gets its photos back.
     */
    @Override
    public void onClick(View view) {
        // With 2 photos the toast shows and the screen stays open.
        if (this.app.getSelectedImages().size() < 3) {
            Toast.makeText(this, R.string.min_images, Toast.LENGTH_LONG).show();
            return;
        }
        if (this.fromPreview) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, TemporaryActivity.class));
        }
        // The picker closes in both cases: the preview reads RESULT_OK, and a new project has
        // already started the next screen.
        finish();
    }
}
