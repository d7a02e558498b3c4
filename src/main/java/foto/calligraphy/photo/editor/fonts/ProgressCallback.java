/*
 * Colour picker callback that ignores interim selections, leaving the colour unchanged while the
 * user browses.
 */
package foto.calligraphy.photo.editor.fonts;

class ProgressCallback implements com.flask.colorpicker.OnColorSelectedListener {
    final StarCalliTextActivity activity;

    ProgressCallback(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
    }
}
