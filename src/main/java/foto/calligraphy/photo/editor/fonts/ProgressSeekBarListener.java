/*
 * Seek bar listener that turns progress into an opacity value.
 */
package foto.calligraphy.photo.editor.fonts;

import android.widget.SeekBar;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final StarCalliTextActivity activity;

    ProgressSeekBarListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags apply, so setting progress in code doesn't change opacity; progress 40
        // becomes 0.4.
        if (fromUser) {
            activity.applyOpacity(progress / 100.0f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
