/*
 * Receives colour selections from the colour-picker library for the vignette activity; the
 * selected value is not acted on here.
 */
package foto.calligraphy.photo.editor.fonts;

class ColorChangeListener implements com.flask.colorpicker.OnColorSelectedListener {
	final StarCalliVignateActivity activity;
	
	ColorChangeListener(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onColorSelected(int value) {
	}
}
