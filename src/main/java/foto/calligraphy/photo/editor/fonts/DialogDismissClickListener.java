/*
 * Click handler that only closes the dialog it was built with; the activity reference is stored
 * alongside it.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final StarCalliTextActivity activity;

    private final Dialog dialog;

    DialogDismissClickListener(StarCalliTextActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
