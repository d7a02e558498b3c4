/*
 * Starts a SaveImageTask when clicked and closes the options dialog at once, without waiting for
 * the save. useThreadPool picks AsyncTask's thread pool over the default execute().
 */
package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class SaveImageClickListener implements View.OnClickListener {
	final StarCalliVignateActivity activity;
	
	SaveImageClickListener(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		if (activity.useThreadPool)
			new SaveImageTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else 
			new SaveImageTask(activity).execute();
		activity.optionsDialog.dismiss();
	}
}
