/*
 * Dialog button handler that does nothing for any button; it holds the text activity but never
 * touches it.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final StarCalliTextActivity activity;

    NoOpDialogClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
