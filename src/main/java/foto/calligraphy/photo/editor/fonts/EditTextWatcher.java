/*
 * Copies the typed text into the preview while it is being typed. If the current font is listed in
 * AppConfig.noDigitFonts and the text holds a digit, it shows a toast and leaves the preview as it
 * was.
 */
package foto.calligraphy.photo.editor.fonts;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import java.util.regex.Pattern;

class EditTextWatcher
        implements TextWatcher {
    EditTextWatcher(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextActivity activity;

    @Override
    public void onTextChanged(CharSequence s,
            int start,
            int before,
            int count) {
        // the selected font cannot render digits
        if (AppConfig.noDigitFonts.contains(this.activity.selectedFont + "")) {
            // The full text of inputText is checked, not just the changed part, so a digit typed
            // earlier still blocks the update.
            if (Pattern.compile("([0-9])").matcher(this.activity.inputText.
                    getText().
                    toString()).find()) {
                Toast.makeText(this.activity.getApplicationContext(),
                        "Please Select another font style!!!", Toast.LENGTH_LONG).
                        show();
            } else {
                // While a digit is present the preview stays frozen at its last accepted text.
                this.activity.previewText.setText(s);
            }
        } else {
            this.activity.previewText.setText(s);
        }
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
