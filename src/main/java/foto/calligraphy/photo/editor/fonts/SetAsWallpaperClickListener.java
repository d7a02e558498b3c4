/*
 * Click handler that saves the current drawing to a temporary file and offers it to apps that
 * accept attached image data, such as wallpaper setters.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class SetAsWallpaperClickListener implements View.OnClickListener {
    final StarCalliTextActivity activity;

    SetAsWallpaperClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A failing selection reset is ignored so the export still runs.
        try {
            activity.stickerView.resetSelection();
        } catch (Exception e) {

        }
        // Save or launch failures are swallowed, and the popup is dismissed in every case.
        try {
            activity.saveTempImage();
            Uri uri = Uri.fromFile(new File(activity.tempUri.getPath()));
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("png", "image/*");
            activity.startActivity(Intent.createChooser(intent, "Set as..."));
        } catch (Exception e) {

        }

        activity.popupWindow.dismiss();
    }
}
