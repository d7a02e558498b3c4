package foto.calligraphy.photo.editor.fonts;

import com.b.a.g;

class ColorPickerListener2
        implements g {
    ColorPickerListener2(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextGujActivity activity;

    @Override
    public void a(int paramInt) {
    }
}
