package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;

class ColorListCallback implements com.flask.colorpicker.builder.ColorPickerClickListener {
	final StarCalliVignateActivity activity;
	
	ColorListCallback(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int selectedColor, Integer[] colors) {
		// The colour is stored in a static field, so every instance of the activity shares it.
		StarCalliVignateActivity.selectedColor = selectedColor;
		
		StringBuilder sb = null;
		if (colors != null) {
			for (Integer leColor : colors) {
				if (leColor != null) {
					if (sb == null) {
						sb = new StringBuilder("Color List:");
					}
					sb.append("\r\n#" + Integer.toHexString(leColor).toUpperCase());
				}
			}
		}
	}
}
