package foto.calligraphy.photo.editor.fonts;

class ColorChangeListener implements com.b.a.g {
	final StarCalliVignateActivity activity;
	
	ColorChangeListener(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Color changes are received here but ignored.
	 */
	@Override
	public void a(int value) {
	}
}
