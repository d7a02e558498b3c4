package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The privacy page, shipped in assets. The loading dialog shows until PrivacyPolicyWebClient hears
 * that the page has finished.
 */
public class StarCalliPrivacyPolicyActivity extends Activity {
    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starcalliactivity_privacy);

        WebView webView = findViewById(R.id.privacyWebView);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.show();

        webView.setWebViewClient(new PrivacyPolicyWebClient(this, this));
        webView.loadUrl(getString(R.string.privacy_url));
    }
}
