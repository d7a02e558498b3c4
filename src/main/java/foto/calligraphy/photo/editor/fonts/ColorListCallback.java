package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;

class ColorListCallback implements com.b.a.a.a_2 {
	final StarCalliVignateActivity activity;
	
	ColorListCallback(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(DialogInterface dialog, int which, Integer[] colors) {
		// The index is stored in a static field, so every instance of the activity shares it.
		StarCalliVignateActivity.selectedIndex = which;
		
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
