/*
 * Gallery button of a dialog on StarCalliTextActivity: it asks the system picker for one image
 * from external media, then closes the dialog.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class OpenGalleryListener implements View.OnClickListener {
    final StarCalliTextActivity activity;
    final Dialog dialog;

    OpenGalleryListener(StarCalliTextActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The picked image's Uri comes back under request code 98.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // startActivityForResult returns at once and the choice arrives later in the activity's
        // onActivityResult, so dismissing the dialog right after loses nothing.
        activity.startActivityForResult(intent, 98);
        dialog.dismiss();
    }
}
