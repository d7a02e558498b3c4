/*
 * Shares the text-activity image in three steps. Before work starts, the sticker selection is
 * reset, and any error there is ignored. The worker thread saves a temp image. Afterwards an
 * image/png ACTION_SEND intent carrying a file Uri built from tempUri's path goes through a "Share
 * Image" chooser.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

class PrepareShareTask extends AsyncTask <Void, Void, Bitmap>{
	final StarCalliTextActivity activity;
	
	PrepareShareTask(StarCalliTextActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Bitmap doInBackground(Void... params) {
		activity.saveTempImage();
		// The Bitmap result is always null; onPostExecute rereads the file path instead.
		return null;	
	}
	
	@Override          
	protected void onPostExecute(Bitmap result) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		activity.imageUri = Uri.fromFile(new File(activity.tempUri.getPath()));
		shareIntent.setType("image/png");
		shareIntent.putExtra(Intent.EXTRA_STREAM, activity.imageUri);
		activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
	}
	
	@Override
	protected void onPreExecute() {
		try {
			activity.stickerView.resetSelection();
		} catch (Exception e) { }
	}
}
