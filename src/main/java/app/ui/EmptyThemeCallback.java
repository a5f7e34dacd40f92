package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayThemeDownloadActivity;

import app.network.RequestError;
import app.network.RequestResult;

/**
 * Request errors are ignored, so the theme list stays as it was.
 */
public class EmptyThemeCallback implements RequestResult.ErrorListener {
    public EmptyThemeCallback(bdayThemeDownloadActivity activity) {
    }

    @Override
    public void onResult(RequestError volleyError) {
    }
}
