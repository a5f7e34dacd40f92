/*
 * One-shot pre-draw hook that sets up the horizontal thumbnail list once it has been measured. It
 * derives the padding that centers one item, resets the scroll offset that TextImageScrollListener
 * accumulates, attaches the layout manager and scroll listener, selects the first photo and shows
 * it in the preview. The preview reads item index 1, so the list needs at least two entries.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayTextImageActivity;

public class TextImageLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    public final bdayTextImageActivity activity;

    public TextImageLayoutListener(bdayTextImageActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onPreDraw() {
        // Removed first so the setup runs only on the first pre-draw, not before every frame.
        bdayTextImageActivity.getThumbList(activity).getViewTreeObserver().removeOnPreDrawListener(this);
        bdayTextImageActivity mainActivity = activity;
        // The list's measured width is stored in lastIndex, which the padding below is derived
        // from.
        mainActivity.lastIndex = bdayTextImageActivity.getThumbList(mainActivity).getMeasuredWidth();

        // Constant width of every item
        mainActivity.itemWidth = mainActivity.getResources().getDimension(R.dimen.item_width);

        // Padding that centers one item: a 1080 px list with 200 px items gives (1080 - 200) / 2 =
        // 440.
        mainActivity.paddingOffset = (mainActivity.lastIndex -
                mainActivity.itemWidth)/2.0f;
        mainActivity.startX = mainActivity.paddingOffset;
        mainActivity.viewOffset = 0;

        // Set layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                mainActivity.getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        bdayTextImageActivity.getThumbList(activity).setLayoutManager(linearLayoutManager);

        // Add a scroll listener to know when scrolling stops
        bdayTextImageActivity.getThumbList(activity).addOnScrollListener(new TextImageScrollListener(this));

        // Selects the first photo, list index 1 after the leading spacer.
        bdayTextImageActivity.getThumbAdapter(activity).setSelectedPosition(1);

        // Show the preview image
        bdayTextImageActivity.getPreviewImage(activity).setImageBitmap(
                BitmapFactory.decodeFile(bdayTextImageActivity.getItems(activity).get(1).imagePath));
        // Returning true lets the current frame draw instead of skipping it.
        return true;
    }
}
