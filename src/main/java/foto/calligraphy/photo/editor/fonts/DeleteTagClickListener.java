/*
 * Asks before deleting a tag. A click on a tag's delete button opens a light-themed Yes/No dialog,
 * and both buttons go to one DeleteConfirmListener bound to that button.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.AlertDialog;
import android.view.View;

class DeleteTagClickListener implements View.OnClickListener {
	final StarCalliVignateActivity activity;
	
	DeleteTagClickListener(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View view) {
		DeleteConfirmListener dialogClickListener = new DeleteConfirmListener(this, view);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder.setMessage("Delete this TAG?")
		.setPositiveButton("Yes", dialogClickListener)
		.setNegativeButton("No", dialogClickListener).show();
	}
}
