/*
 * Maps a seek bar to the vignette's feather value by dividing its progress by 100; the start and
 * stop touch callbacks do nothing.
 */
package foto.calligraphy.photo.editor.fonts;

import android.widget.SeekBar;

class VignetteFeatherListener implements SeekBar.OnSeekBarChangeListener {
	final StarCalliVignateActivity activity;
	
	VignetteFeatherListener(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// For example, progress 50 sets feather 0.5 and progress 0 sets 0.
		activity.vignette.setVignetteFeather(progress / 100f);
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
