/*
 * Volley error listener tied to bdayThemeDownloadActivity; its handler takes no action, so a
 * failed request produces no visible reaction here.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayThemeDownloadActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmptyThemeCallback implements Response.ErrorListener {
    public EmptyThemeCallback(bdayThemeDownloadActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
