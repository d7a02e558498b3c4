/*
 * Color-selection listener tied to the edit-text activity; its callback takes no action, so
 * choosing a color here changes nothing.
 */
package foto.calligraphy.photo.editor.fonts;

import com.flask.colorpicker.OnColorSelectedListener;

class ColorPickerListener
        implements OnColorSelectedListener {
    ColorPickerListener(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextActivity activity;

    @Override
    public void onColorSelected(int color) {
    }
}
