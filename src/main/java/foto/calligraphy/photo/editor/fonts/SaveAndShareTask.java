/*
 * Saves a temp image of the vignette activity on a worker thread. Then, on the UI thread, it
 * stores a file Uri for tempFile in shareUri and offers it as an image/png ACTION_SEND through a
 * "Share Image" chooser.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

class SaveAndShareTask extends AsyncTask <Void, Void, Bitmap>{
	final StarCalliVignateActivity activity;
	
	SaveAndShareTask(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Bitmap doInBackground(Void... params) {
		activity.saveTempImage();
		// The Bitmap result is always null; the share step uses tempFile instead.
		return null;	
	}
	
	@Override          
	protected void onPostExecute(Bitmap result) {
		
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		activity.shareUri = Uri.fromFile(new File(activity.tempFile.getPath()));
		shareIntent.setType("image/png");
		shareIntent.putExtra(Intent.EXTRA_STREAM, activity.shareUri);
		activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
	}
	
	@Override
	protected void onPreExecute() {
	}
}
