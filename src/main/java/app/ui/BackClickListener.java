package app.ui;

import android.view.View;

import zalledex.diwali.photo.videomaker.activity.bdayThemeDownloadFullActivity;

/**
 * Gives the back button the same behaviour as the system back key.
 */
public class BackClickListener implements View.OnClickListener {
    public final bdayThemeDownloadFullActivity activity;

    public BackClickListener(bdayThemeDownloadFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
