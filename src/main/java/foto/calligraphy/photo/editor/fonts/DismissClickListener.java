/*
 * Dialog button listener for the vignette activity whose click handler does nothing with the
 * dialog or the pressed button.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final StarCalliVignateActivity activity;
	
	DismissClickListener(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
