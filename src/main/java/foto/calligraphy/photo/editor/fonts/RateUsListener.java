/*
 * Rate button in StarCalliTextActivity's popup: it sends the user to this app's store listing,
 * through the store app or else a browser, and then closes the popup window.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateUsListener implements View.OnClickListener {
    final StarCalliTextActivity activity;

    RateUsListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read at run time, so the listing always matches the installed package name.
        String packageName = activity.getApplicationContext().getPackageName();
        // Opens the store app on this app's page; without a store app, its web page.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        activity.popupWindow.dismiss();
    }
}
