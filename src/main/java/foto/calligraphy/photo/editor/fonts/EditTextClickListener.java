/*
 * Click handler that launches the text editor under request code 100 and then dismisses the dialog
 * that offered it.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class EditTextClickListener implements View.OnClickListener {
    final StarCalliTextActivity activity;

    private final Dialog dialog;

    EditTextClickListener(StarCalliTextActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StarCalliEditTextActivity.class);
        activity.startActivityForResult(intent, 100);
        // The launch comes before the dismissal, and the dialog closes whether or not the editor
        // later returns a result.
        dialog.dismiss();
    }
}
