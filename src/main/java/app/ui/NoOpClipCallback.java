/*
 * Implements EditCallback with an onEditFinished that does nothing, for code that needs a callback
 * but no reaction.
 */
package app.ui;

import app.callback.EditCallback;
import zalledex.diwali.photo.videomaker.activity.bdayClipEditActivity;

public class NoOpClipCallback implements EditCallback {

    public NoOpClipCallback(bdayClipEditActivity activity) {
    }

    @Override
    public void onEditFinished() {
    }
}
