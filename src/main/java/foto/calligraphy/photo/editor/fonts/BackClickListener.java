/*
 * Forwards a click to the brush-select activity's onBackPressed, so the button acts like the
 * system Back key.
 */
package foto.calligraphy.photo.editor.fonts;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final StarCalliBrushSelectActivity activity;
	
	BackClickListener(StarCalliBrushSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
