/*
 * Runs on the UI thread for EraseTask and calls undo on the sticker view, but only when that view
 * is not null.
 */
package foto.calligraphy.photo.editor.fonts;

class EraseRunnable implements Runnable {
	final EraseTask task;
	
	EraseRunnable(EraseTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		if (task.activity.stickerView != null)
			task.activity.stickerView.undo();
	}
}
