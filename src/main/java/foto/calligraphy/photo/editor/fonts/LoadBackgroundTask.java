/*
 * Fills the activity's background list off the UI thread by listing paths under "bg", then hands
 * them to bgAdapter on the UI thread. If listing throws IOException, backgroundPaths keeps its
 * earlier value.
 */
package foto.calligraphy.photo.editor.fonts;

import android.os.AsyncTask;

import java.io.IOException;

class LoadBackgroundTask extends AsyncTask <Void, Void, Void> {
	final StarCalliTextActivity activity;
	
	LoadBackgroundTask(StarCalliTextActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			activity.backgroundPaths = activity.listBackgroundPaths("bg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		try {
			// A null adapter is skipped, and any exception from setItems is caught and dropped.
			if (activity.bgAdapter != null)
				activity.bgAdapter.setItems(activity.backgroundPaths);
		} catch (Exception e) { }
		
		super.onPostExecute(result);
	}
}
