/*
 * Follows the main screen's btn_privacy to the privacy activity and checks that its WebView loads
 * the bundled privacy_policy.html asset, which must mention the app_name string. The WebViewClient
 * callbacks are called by hand: a finished page hides the loading dialog shown at start, and a
 * load error shows the error description as a toast.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void privacyButtonOpensTheShippedPage() throws Exception {
        StarCalliMainActivity main = Robolectric.buildActivity(StarCalliMainActivity.class).setup().get();
        main.findViewById(R.id.btn_privacy).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        StarCalliPrivacyPolicyActivity page = Robolectric.buildActivity(StarCalliPrivacyPolicyActivity.class, intent).setup().get();

        WebView web = page.findViewById(R.id.privacyWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        try (InputStream in = page.getAssets().open("privacy_policy.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(page.getString(R.string.app_name)));
        }

        // The loading dialog is showing before any page-finished callback.
        assertTrue(page.loadingDialog.isShowing());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, url);
        assertFalse(page.loadingDialog.isShowing());
        // The four-argument error callback is given a failed host lookup, and its description
        // string is exactly what the toast shows.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}
