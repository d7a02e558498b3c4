package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;

class DialogChoiceListener implements com.flask.colorpicker.builder.ColorPickerClickListener {
    final StarCalliTextActivity activity;

    DialogChoiceListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // Only the selected colour is used; the allColors array is ignored.
        activity.applyColor(selectedColor);
    }
}
