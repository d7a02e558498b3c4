package star.common;

import android.app.Activity;
import android.widget.Toast;

import foto.calligraphy.photo.editor.fonts.AppConfig;
import foto.calligraphy.photo.editor.fonts.DownloadCallback;

/**
 * Told by FileDownloadTask how one item's download went. A downloaded item isn't fetched again,
 * and the download screen then answers RESULT_OK, so the editor reloads its list.
 */
class ItemDownloadCallback implements DownloadCallback {
    final Activity activity;
    final String fileName;

    ItemDownloadCallback(Activity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess() {
        AppConfig.downloadedItems.add(fileName);
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity, "Download failed. Please try again!", Toast.LENGTH_LONG).show();
    }
}
