package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;

import com.b.a.a.a_2;

class ColorOkListener
        implements a_2 {
    ColorOkListener(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextGujActivity activity;

    @Override
    public void a(DialogInterface paramDialogInterface,
            int paramInt,
            Integer paramArrayOfInteger[]) {
        this.activity.outputView.setTextColor(paramInt);
        AppConfig.textColor = paramInt;
    }
}
