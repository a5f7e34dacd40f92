/*
 * A Dexter listener built with the screen and the action key chosen by the button. When the report
 * arrives, it opens the photo picker or the creations screen, and does nothing if any permission
 * was refused.
 */
package listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import zalledex.diwali.photo.videomaker.StartActivity;

/**
 * Hears the storage permission answer and, once all are granted, opens the screen of the action.
 */
public class PermissionListener implements MultiplePermissionsListener {
    public static final String ACTION_CREATE = "create";
    public static final String ACTION_CREATIONS = "creations";

    public final StartActivity activity;
    public final String action;

    public PermissionListener(StartActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // A refusal drops the action, so the user has to tap the button again.
        if (!report.areAllPermissionsGranted()) {
            return;
        }
        // Any action other than ACTION_CREATE, null included, opens the creations screen.
        if (ACTION_CREATE.equals(this.action)) {
            StartActivity.openImageSelectionFor(this.activity);
        } else {
            StartActivity.openCreationScreenFor(this.activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes on with the system request without showing a rationale first.
        token.continuePermissionRequest();
    }
}
