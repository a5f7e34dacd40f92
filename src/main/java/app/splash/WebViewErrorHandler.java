package app.splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import zalledex.diwali.photo.videomaker.Splash.Splesh.WebActivity;

public class WebViewErrorHandler extends WebViewClient {
    public final WebActivity activity;

    public WebViewErrorHandler(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the error description as a short toast; the error code and failing URL are not used.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // http and https stay inside the WebView; the prefix check is case-sensitive.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }

        // Otherwise allow the OS to handle it
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Any other scheme is handed to whichever app handles ACTION_VIEW for it; with none, the
        // page stays as it is.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        return true;
    }
}
