/*
 * Click handler that passes each click to the static bdayTextActivity.addTextSticker, using the
 * activity it was built with.
 */
package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

public class ApplyTextClickListener implements View.OnClickListener {
    public final bdayTextActivity activity;

    public ApplyTextClickListener(bdayTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        bdayTextActivity.addTextSticker(this.activity);
    }
}
