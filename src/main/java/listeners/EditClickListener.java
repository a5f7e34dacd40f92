package listeners;

import android.view.View;

import zalledex.diwali.photo.videomaker.StartActivity;

/**
 * The home screen's My creations button: asks for storage, then opens the saved videos.
 */
public class EditClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public EditClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestStoragePermission(PermissionListener.ACTION_CREATIONS);
    }
}
