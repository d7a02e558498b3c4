/*
 * Shares a plain-text invitation to the app. The subject is the app_name string. The body is the
 * sharemsg string followed by a store link built from the runtime package name. Any exception is
 * caught and ignored.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
	final StarCalliVignateActivity activity;
	
	ShareAppClickListener(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			String shareBody;
			String sub;
			
			sub = activity.getResources().getString(R.string.app_name);
			shareBody = activity.getResources().getString(R.string.sharemsg)
			+ "https://play.google.com/store/apps/details?id="
			+ activity.getApplicationContext().getPackageName()
			+ " \n\n";
			
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			activity.startActivity(Intent.createChooser(sharingIntent,
			"Choose one"));
		} catch (Exception e) { }
	}
}
