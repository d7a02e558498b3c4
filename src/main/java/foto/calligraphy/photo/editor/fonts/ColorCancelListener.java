/*
 * Dialog button handler for StarCalliEditTextGujActivity whose click changes nothing, so the
 * output view's text colour and AppConfig.textColor keep their earlier values.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;

class ColorCancelListener
        implements DialogInterface.OnClickListener {
    ColorCancelListener(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextGujActivity activity;

    @Override
    public void onClick(DialogInterface dialog,
            int which) {
    }
}
