package foto.calligraphy.photo.editor.fonts;

import com.b.a.g;

class ColorPickerListener
        implements g {
    ColorPickerListener(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextActivity activity;

    @Override
    public void a(int paramInt) {
    }
}
