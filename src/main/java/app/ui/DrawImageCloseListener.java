/*
 * Closes the draw image screen on click without setting a result or running the save step that the
 * done listener runs.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayDrawImageActivity;

public class DrawImageCloseListener implements View.OnClickListener {
    public final bdayDrawImageActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

    public DrawImageCloseListener(bdayDrawImageActivity bdayDrawImageActivity) {
        this.activity = bdayDrawImageActivity;
    }
}
