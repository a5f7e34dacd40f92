/*
 * onCreate finds the WebView, turns on JavaScript, passes page events to WebViewErrorHandler and
 * loads the policy URL, with no further state kept.
 */
package zalledex.diwali.photo.videomaker.Splash.Splesh;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.AppConfig;
import app.splash.WebViewErrorHandler;

import zalledex.diwali.photo.videomaker.R;

/**
 * Shows the privacy policy, AppConfig.blogUrl, in a WebView.
 */
public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewErrorHandler(this));
        webView.loadUrl(AppConfig.blogUrl);
    }
}
