package foto.calligraphy.photo.editor.fonts;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher
        implements TextWatcher {
    InputTextWatcher(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextGujActivity activity;

    @Override
    public void onTextChanged(CharSequence paramCharSequence,
            int paramInt1,
            int paramInt2,
            int paramInt3) {
        // Next reads the text from the output view.
        this.activity.outputView.setText(paramCharSequence);
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence,
            int paramInt1,
            int paramInt2,
            int paramInt3) {
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
    }
}
