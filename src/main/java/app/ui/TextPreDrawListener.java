/*
 * One-shot pre-draw hook that configures the text activity's horizontal page list once it has been
 * measured. It computes the padding that centers one item, resets the scroll offset that
 * TextRecyclerScrollListener accumulates, installs the layout manager and scroll listener, calls
 * hideControlsFor, selects the first page and shows only the stickers of the current page.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

public class TextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final bdayTextActivity activity;

    public TextPreDrawListener(bdayTextActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the setup run once instead of before every frame.
        bdayTextActivity.getRecyclerView(activity).getViewTreeObserver().removeOnPreDrawListener(this);
        bdayTextActivity mainActivity = activity;
        mainActivity.pendingCounter = bdayTextActivity.getRecyclerView(mainActivity).getMeasuredWidth();

        // Constant width of every item
        mainActivity.itemWidth = mainActivity.getResources().getDimension(R.dimen.item_width);

        // Example: pendingCounter 720 and itemWidth 180 give (720 - 180) / 2 = 270.
        mainActivity.scrollExtraOffset = (mainActivity.pendingCounter-mainActivity.itemWidth)/2.0f;
        mainActivity.itemOffset  = mainActivity.scrollExtraOffset;
        // Starts at zero; TextRecyclerScrollListener adds each scroll step's dx to it.
        mainActivity.scrollStartOffset= 0;

        // Set layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainActivity.getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        bdayTextActivity.getRecyclerView(activity).setLayoutManager(linearLayoutManager);

        bdayTextActivity.getRecyclerView(activity).setNestedScrollingEnabled(false);

        bdayTextActivity.getRecyclerView(activity).addOnScrollListener(new TextRecyclerScrollListener(TextPreDrawListener.this));
        bdayTextActivity.hideControlsFor(activity);
        bdayTextActivity.getPageAdapter(activity).setSelectedPosition(1);

        // Handle sticker visibility for the current page
        if(bdayTextActivity.getStickers(activity).size()!=0){
            for(int i=0;i<bdayTextActivity.getStickers(activity).size();i++){
                // A sticker shows only when its page equals the current page minus one: with
                // current page 3, only page-2 stickers are visible, and the others are hidden but
                // keep their place in the layout.
                if(bdayTextActivity.getCurrentPage(activity) -1 == bdayTextActivity.getStickers(activity).get(i).page){
                    bdayTextActivity.getStickers(activity).get(i).view.setVisibility(View.VISIBLE);
                }else {
                    bdayTextActivity.getStickers(activity).get(i).view.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
