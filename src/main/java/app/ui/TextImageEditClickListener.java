/*
 * Click handler that forwards each tap to onEditFinished on the activity's scrollListener, ending
 * overlay editing.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayTextImageActivity;

public class TextImageEditClickListener implements View.OnClickListener {

    public final bdayTextImageActivity activity;

    public TextImageEditClickListener(bdayTextImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.scrollListener.onEditFinished();
    }
}
