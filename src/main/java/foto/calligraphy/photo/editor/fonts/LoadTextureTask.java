/*
 * Lists paths under "textture" with listTexturePaths on a worker thread, then passes them to
 * textureAdapter on the UI thread. If an IOException occurs, texturePaths keeps its earlier value,
 * and a null adapter is skipped.
 */
package foto.calligraphy.photo.editor.fonts;

import android.os.AsyncTask;

import java.io.IOException;

class LoadTextureTask extends AsyncTask <Void, Void, Void> {
	final StarCalliTextActivity activity;
	
	LoadTextureTask(StarCalliTextActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			activity.texturePaths = activity.listTexturePaths("textture");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		try {
			if (activity.textureAdapter != null)
				activity.textureAdapter.setItems(activity.texturePaths);
		} catch (Exception e) { }
		
		super.onPostExecute(result);
	}
}
