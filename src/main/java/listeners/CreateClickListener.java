package listeners;

import android.view.View;

import zalledex.diwali.photo.videomaker.StartActivity;

/**
 * The home screen's Create button: asks for storage, then opens the photo picker.
 */
public class CreateClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public CreateClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestStoragePermission(PermissionListener.ACTION_CREATE);
    }
}
