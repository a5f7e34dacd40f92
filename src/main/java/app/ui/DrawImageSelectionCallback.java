/*
 * Handles a thumbnail tap on the draw screen. It marks and shows the tapped image, records its
 * index as current, and opens the sub draw activity on that image for a result.
 */
package app.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayDrawImageActivity;
import zalledex.diwali.photo.videomaker.activity.bdaySubDrawImageActivity;
import app.theme.adapters.ThumbnailAdapter;
import app.model.ImageItem;

public class DrawImageSelectionCallback implements ThumbnailAdapter.OnItemClickListener {
    public final bdayDrawImageActivity activity;

    @Override
    public void onItemClick(View view, ImageItem imageItem, int position) {
        // The adapter's selected index drives the highlight, which the notifyDataSetChanged call
        // below redraws.
        bdayDrawImageActivity.getDrawAdapter(this.activity).selectedIndex = position;
        bdayDrawImageActivity.mainImage.setImageResource(0);
        bdayDrawImageActivity.mainImage.setImageBitmap(BitmapFactory.decodeFile(imageItem.imagePath));
        Log.i("jj", "last pos: " + bdayDrawImageActivity.currentIndex);
        bdayDrawImageActivity.currentIndex = position;
        bdayDrawImageActivity.getDrawAdapter(this.activity).notifyDataSetChanged();
        Intent intent = new Intent(this.activity, bdaySubDrawImageActivity.class);
        intent.putExtra("image", imageItem.imagePath);
        intent.putExtra("position", bdayDrawImageActivity.currentIndex);
        // Request code 112 lets the activity match the sub draw result to this launch; the extras
        // carry the image path and its index.
        this.activity.startActivityForResult(intent, 112);
    }

    public DrawImageSelectionCallback(bdayDrawImageActivity bdayDrawImageActivity) {
        this.activity = bdayDrawImageActivity;
    }
}
