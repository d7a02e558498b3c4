/*
 * Maps a seek bar to the vignette's intensity as progress * 2 - 100.
 */
package foto.calligraphy.photo.editor.fonts;

import android.widget.SeekBar;

class VignetteIntensityListener implements SeekBar.OnSeekBarChangeListener {
	final StarCalliVignateActivity activity;
	
	VignetteIntensityListener(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
	boolean fromUser) {
		// For example, progress 0 gives -100, progress 50 gives 0 and progress 100 gives 100.
		activity.vignette.setVignetteIntensity(progress * 2 - 100);
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
