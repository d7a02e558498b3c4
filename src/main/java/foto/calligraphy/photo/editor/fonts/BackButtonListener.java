/*
 * Click handler that sends a button tap to the saved-images screen's onBackPressed, so the button
 * acts exactly like the system back key.
 */
package foto.calligraphy.photo.editor.fonts;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final StarCalliSave_Images_ShowActivity activity;

    BackButtonListener(StarCalliSave_Images_ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
