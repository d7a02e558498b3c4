/*
 * Click handler that shares a plain-text message. The app name is the subject, and the body is the
 * share message followed by the app's store link built from its package name.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final StarCalliTextActivity activity;

    ShareClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception while building or launching the share is swallowed.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            String shareMessage = activity.getResources().getString(R.string.sharemsg);
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage + "https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName() + " \n\n");
            activity.startActivity(Intent.createChooser(intent, "Choose one"));
        } catch (Exception e) {
        }
    }
}
