/*
 * Lists paths under "frame" with listTexturePaths on a worker thread, then passes them to
 * frameAdapter on the UI thread. If an IOException occurs, framePaths keeps its earlier value, and
 * a null adapter is skipped.
 */
package foto.calligraphy.photo.editor.fonts;

import android.os.AsyncTask;

import java.io.IOException;

class LoadFrameTask extends AsyncTask <Void, Void, Void> {
	final StarCalliTextActivity activity;
	
	LoadFrameTask(StarCalliTextActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			activity.framePaths = activity.listTexturePaths("frame");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		try {
			if (activity.frameAdapter != null)
				activity.frameAdapter.setItems(activity.framePaths);
		} catch (Exception e) { }
		
		super.onPostExecute(result);
	}
}
