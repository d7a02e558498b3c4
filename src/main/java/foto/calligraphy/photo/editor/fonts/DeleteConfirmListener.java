/*
 * Handles the Yes and No buttons of the delete-tag dialog. Yes removes from the overlay the parent
 * view of the pressed delete button and clears hasTag; No leaves everything as it is.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;
import android.view.View;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * The delete button that opened the dialog; its parent view is what gets removed.
	 */
	private final View tagView;
	final DeleteTagClickListener owner;
	
	DeleteConfirmListener(DeleteTagClickListener owner, View tagView) {
		this.owner = owner;
		this.tagView = tagView;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				// yes button pressed: the row of the pressed delete button goes
				owner.activity.overlayLayout.removeView((View) tagView.getParent());
				owner.activity.hasTag  = false;
				break;
			
			case DialogInterface.BUTTON_NEGATIVE:
				// no button pressed
				break;
		}
	}
}
