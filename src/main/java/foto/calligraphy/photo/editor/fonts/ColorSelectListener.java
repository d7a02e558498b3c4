package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;

import com.b.a.a.a_2;

class ColorSelectListener
        implements a_2 {
    ColorSelectListener(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextActivity activity;

    @Override
    public void a(DialogInterface paramDialogInterface,
            int paramInt,
            Integer paramArrayOfInteger[]) {
        this.activity.previewText.setTextColor(paramInt);
        AppConfig.textColor = paramInt;
        if (paramArrayOfInteger != null) {
            StringBuilder localStringBuilder = null;
            for (Integer localInteger : paramArrayOfInteger) {
                if (localInteger == null) {
                    continue;
                }
                if (localStringBuilder == null) {
                    localStringBuilder = new StringBuilder("Color List:");
                }
                localStringBuilder.append("\r\n#" + Integer.toHexString(localInteger).toUpperCase());
            }
        }
    }
}
