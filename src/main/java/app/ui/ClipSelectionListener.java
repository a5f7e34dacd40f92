package app.ui;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import zalledex.diwali.photo.videomaker.activity.bdayClipEditActivity;
import app.theme.adapters.ThumbnailAdapter;
import app.model.ImageItem;

/**
 * Switches the clip editor to the tapped thumbnail. Pending edits to the previous clip are stored
 * first.
 */
public class ClipSelectionListener implements ThumbnailAdapter.OnItemClickListener {
    public final bdayClipEditActivity activity;

    @Override
    public void onItemClick(View view, ImageItem imageItem, int position) {
        bdayClipEditActivity.getClipAdapter(this.activity).selectedIndex = position;
        // Store the edited version of the previous clip before switching
        if (bdayClipEditActivity.getHasEdits(this.activity)) {
            // The save must run before the saved URI is read, because that URI becomes the
            // replacement image.
            bdayClipEditActivity.triggerSave(this.activity);
            ImageItem savedItem = new ImageItem();
            savedItem.imagePath = bdayClipEditActivity.getSavedImageUri(this.activity);
            // currentIndex still holds the previous clip here, so the replacement goes into the
            // old slot.
            bdayClipEditActivity.app.replaceImage(bdayClipEditActivity.currentIndex, savedItem);
            Log.i("jj", "onActivityResult: " + bdayClipEditActivity.currentIndex + " " + savedItem.imagePath);
            bdayClipEditActivity.getClipAdapter(this.activity).notifyDataSetChanged();
            bdayClipEditActivity.setHasEdits(this.activity, false);
        }
        bdayClipEditActivity.mainImage.setImageResource(0);
        bdayClipEditActivity.mainImage.setRotation(0.0f);
        // A move or zoom of the touch tool stays on the view, so it is reset with the rotation.
        bdayClipEditActivity.mainImage.setTranslationX(0.0f);
        bdayClipEditActivity.mainImage.setTranslationY(0.0f);
        bdayClipEditActivity.mainImage.setScaleX(1.0f);
        bdayClipEditActivity.mainImage.setScaleY(1.0f);
        // decodeFile returns null for an unreadable file, which leaves the view empty.
        bdayClipEditActivity.mainImage.setImageBitmap(BitmapFactory.decodeFile(imageItem.imagePath));
        bdayClipEditActivity.refreshIcons(this.activity);
        bdayClipEditActivity.mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only the last scale type takes effect: the whole photo shows, as Done will save it.
        bdayClipEditActivity.mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bdayClipEditActivity.mainImage.setOnTouchListener(null);
        Log.i("jj", "last pos: " + bdayClipEditActivity.currentIndex);
        // This is updated only after the save above, which depends on the old value.
        bdayClipEditActivity.currentIndex = position;
        bdayClipEditActivity.setTouchEnabled(this.activity, true);
        // The image fills its frame in both directions.
        bdayClipEditActivity.mainImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        bdayClipEditActivity.getClipAdapter(this.activity).notifyDataSetChanged();
    }

    public ClipSelectionListener(bdayClipEditActivity bdayClipEditActivity) {
        this.activity = bdayClipEditActivity;
    }
}
