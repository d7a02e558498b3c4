/*
 * Shows an "Erasing..." progress dialog, then from the worker thread posts an EraseRunnable to the
 * UI thread and returns false at once. onPostExecute closes the dialog. The dialog field is set in
 * onPreExecute, which AsyncTask runs before onPostExecute, so dismiss finds it set.
 */
package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class EraseTask extends AsyncTask <Void, Void, Boolean> {
	final StarCalliTextActivity activity;
	ProgressDialog dialog;
	
	public EraseTask(StarCalliTextActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		activity.runOnUiThread(new EraseRunnable(this));
		return false;            
	}
	
	@SuppressLint("NewApi")
	@Override         
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		dialog.dismiss();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		dialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		dialog.setMessage("Erasing...");
		dialog.show();                                                
	}
}
