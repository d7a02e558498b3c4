/*
 * Loads the font list for the edit-text activity while a "Please Wait" dialog is shown. On the
 * first load it builds the grid adapter and click listener; on later loads, or when showList is
 * false, it only refreshes an existing adapter.
 */
package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;

public class FontLoadTask extends AsyncTask<Void, Void, Boolean> {
    ProgressDialog progressDialog;
    final StarCalliEditTextActivity activity;
    String[] fileNames = null;
    boolean showList;

    public FontLoadTask(StarCalliEditTextActivity activity, boolean showList) {
        super();
        this.activity = activity;
        this.showList = showList;
    }

    protected Boolean doInBackground(Void... params) {
        try {
            // On IOException, fontList keeps whatever value it had before.
            activity.fontList = activity.loadFonts("fontfile");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The returned value is not read by onPostExecute.
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // With an empty list or showList false, no new adapter is made; an existing one is
        // refreshed, and any exception from it is ignored.
        if (activity.fontList.size() < 1 || !showList) {
            try {
                if (activity.fontAdapter != null)
                    activity.fontAdapter.setFonts(activity.fontList);
            } catch (Exception ignored) {
            }
            return;
        }

        activity.fontAdapter = new FontListAdapter(activity, activity.fontList);
        activity.fontGrid.setAdapter(activity.fontAdapter);
        activity.fontGrid
                .setOnItemClickListener(new FontItemClickListener(
                        this));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new ProgressDialog(activity,
                ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
    }
}
