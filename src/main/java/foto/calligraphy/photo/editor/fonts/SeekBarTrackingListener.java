/*
 * Seek bar listener that applies size only when the user lifts the finger, not while dragging.
 */
package foto.calligraphy.photo.editor.fonts;

import android.widget.SeekBar;

class SeekBarTrackingListener implements SeekBar.OnSeekBarChangeListener {
    final StarCalliTextActivity activity;

    SeekBarTrackingListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is read on release and divided by 100, so 75 gives a size of 0.75.
        activity.applySize(seekBar.getProgress() / 100.0f);
    }
}
