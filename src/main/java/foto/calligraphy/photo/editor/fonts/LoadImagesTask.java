/*
 * Background loader for the saved-images grid. onPreExecute shows a progress dialog on the UI
 * thread. doInBackground forwards to loadImages, which fetches the saved image list off the UI
 * thread. onPostExecute forwards to showImages, which dismisses the dialog and binds the grid
 * adapter and click listener.
 */
package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class LoadImagesTask extends AsyncTask {
    final StarCalliSave_Images_ShowActivity activity;

    ProgressDialog progressDialog;

    public LoadImagesTask(StarCalliSave_Images_ShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the list on the activity; showImages passes the returned false on to the superclass
     * and otherwise ignores it.
     */
    protected Boolean loadImages(Void... params) {
        activity.imageList = activity.getSavedImages();
        return false;
    }

    @SuppressLint("NewApi")
    protected void showImages(Boolean result) {
        super.onPostExecute(result);
        this.progressDialog.dismiss();

        try {
            // The adapter is built for any non-null list, including an empty one, and exceptions
            // during binding are swallowed.
            if (this.activity.imageList != null && this.activity.imageList.size() >= 0) {
                this.activity.imageAdapter = new SavedImageAdapter(this.activity, this.activity.imageList);
                this.activity.imageGrid.setAdapter(this.activity.imageAdapter);
                this.activity.imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
            }
        } catch (Exception e) {
        }

    }

    protected Object doInBackground(Object... params) {
        return this.loadImages((Void[]) params);
    }

    protected void onPostExecute(Object result) {
        this.showImages((Boolean) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog must exist before showImages dismisses it, which AsyncTask ensures by running
        // onPreExecute first.
        this.progressDialog = new ProgressDialog(this.activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.progressDialog.setMessage("Please Wait...");
        this.progressDialog.show();
    }
}
