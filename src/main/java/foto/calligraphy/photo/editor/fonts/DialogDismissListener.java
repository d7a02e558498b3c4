/*
 * Dialog button listener tied to the edit-text activity; its click callback does nothing beyond
 * what the dialog itself does on a button press.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;

class DialogDismissListener
        implements DialogInterface.OnClickListener {
    DialogDismissListener(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextActivity activity;

    @Override
    public void onClick(DialogInterface dialog,
            int which) {
    }
}
