/*
 * Colour-wheel selection listener for StarCalliEditTextGujActivity that ignores each selection, so
 * turning the wheel alone changes nothing on screen.
 */
package foto.calligraphy.photo.editor.fonts;

import com.flask.colorpicker.OnColorSelectedListener;

class ColorPickerListener2
        implements OnColorSelectedListener {
    ColorPickerListener2(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextGujActivity activity;

    @Override
    public void onColorSelected(int color) {
    }
}
