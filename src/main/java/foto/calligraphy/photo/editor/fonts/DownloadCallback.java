/*
 * Lets FileDownloadTask report a finished download, calling onSuccess or onFailure from
 * onPostExecute.
 */
package foto.calligraphy.photo.editor.fonts;

public interface DownloadCallback {

    void onSuccess();
    void onFailure();
}
