/*
 * Saves the vignette image with a blocking progress dialog. onPreExecute shows a non-cancelable
 * "Saving..." dialog, and doInBackground calls saveImage. onPostExecute dismisses that dialog,
 * toasts savePath and calls onBackPressed. saveDialog must be created in onPreExecute before
 * onPostExecute dismisses it.
 */
package foto.calligraphy.photo.editor.fonts;

import android.os.AsyncTask;
import android.widget.Toast;

class SaveImageTask extends AsyncTask <Void, Void, Void> {
	final StarCalliVignateActivity activity;
	
	SaveImageTask(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
        // save image
        activity.saveImage();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		activity. saveDialog.dismiss();
		
		
		Toast.makeText(activity.getApplicationContext(),
		"Image Saved in "
		+ activity.savePath, Toast.LENGTH_SHORT).show();
		
		activity.onBackPressed();
	}
	
	@Override
	protected void onPreExecute() {
		
		
		activity.saveDialog = new com.gc.materialdesign.widgets.ProgressDialog(activity,
		"Saving...",
		activity.getResources().getColor(R.color.Dialog_title_bg_color));
		activity.saveDialog.setCancelable(false);
		activity. saveDialog.show();
		super.onPreExecute();
	}
}
