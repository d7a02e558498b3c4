/*
 * Collects the names of background files already on the device, then starts an ItemListTask that
 * fills the activity's item grid for the "BG" category. onPreExecute runs first on the UI thread:
 * it creates the folder if needed, lists it and shows the loading view. doInBackground copies the
 * names into AppConfig.downloadedItems, and onPostExecute launches the list task.
 */
package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import star.common.AppInfo;
import star.common.ItemListTask;

import java.io.File;

public class BackgroundListTask extends AsyncTask<Void, Void, Boolean> {
    final StarCalliDownloadBGActivity activity;
    /**
     * Set by onPreExecute; stays null when File.list fails, and doInBackground then adds nothing.
     */
    String[] fileNames = null;

    public BackgroundListTask(StarCalliDownloadBGActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        if (fileNames != null)
            for (String item : fileNames) {
                AppConfig.downloadedItems.add(item);
            }
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // From HONEYCOMB on, plain execute() queues tasks on one serial thread, so the thread pool
        // lets the list load run beside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new ItemListTask(activity, AppInfo.appFolder, "BG", activity.itemGrid).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new ItemListTask(activity, AppInfo.appFolder, "BG", activity.itemGrid).execute();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        File file = new File(AppConfig.backgroundDirPath);
        if (!file.exists()) {
            file.mkdir();
        }
        fileNames = file.list();
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
