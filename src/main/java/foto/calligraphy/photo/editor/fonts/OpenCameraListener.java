/*
 * Camera button of a dialog on StarCalliTextActivity: it launches the system camera, then closes
 * the dialog, and the picture is handled in the activity's onActivityResult.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

class OpenCameraListener implements View.OnClickListener {
    final StarCalliTextActivity activity;
    final Dialog dialog;

    OpenCameraListener(StarCalliTextActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The camera writes the picture to AppConfig.tempImageFile; request code 99 tells it came.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera saves the full-size picture to this file instead of
        // returning a thumbnail, so AppConfig.tempImageFile must be set before a tap.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(AppConfig.tempImageFile));
        activity.startActivityForResult(intent, 99);
        dialog.dismiss();
    }
}
