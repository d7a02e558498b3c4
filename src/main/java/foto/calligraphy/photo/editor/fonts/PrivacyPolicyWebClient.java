/*
 * WebView client for the privacy policy screen: it dismisses that screen's loading dialog once a
 * page finishes and shows load errors as a short toast.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyPolicyWebClient extends WebViewClient {
    private final Activity hostActivity;

    final StarCalliPrivacyPolicyActivity privacyActivity;

    PrivacyPolicyWebClient(StarCalliPrivacyPolicyActivity activity, Activity host) {
        this.privacyActivity = activity;
        this.hostActivity = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        privacyActivity.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The toast shows the WebView's own error description on the host activity.
        Toast.makeText(hostActivity, description, Toast.LENGTH_SHORT).show();
    }
}
