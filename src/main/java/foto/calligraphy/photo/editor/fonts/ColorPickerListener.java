package foto.calligraphy.photo.editor.fonts;

import com.color.picker.ColorChangeListener;

class ColorPickerListener
        implements ColorChangeListener {
    ColorPickerListener(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextActivity activity;

    @Override
    public void onColorChanged(int paramInt) {
    }
}
