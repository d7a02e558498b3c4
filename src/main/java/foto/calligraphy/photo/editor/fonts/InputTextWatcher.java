/*
 * Copies the input field's text into the activity's output view on every edit, so the output shows
 * the text in its own font and colour.
 */
package foto.calligraphy.photo.editor.fonts;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher
        implements TextWatcher {
    InputTextWatcher(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextGujActivity activity;

    /**
     * s is the whole current text, not only the changed span, so setting it replaces the output's
     * text rather than appending.
     */
    @Override
    public void onTextChanged(CharSequence s,
            int start,
            int before,
            int count) {
        // Next reads the text from the output view.
        this.activity.outputView.setText(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s,
            int start,
            int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
