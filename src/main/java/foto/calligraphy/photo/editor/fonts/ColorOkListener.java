/*
 * Positive-button handler of the colour picker on StarCalliEditTextGujActivity: the picked colour
 * is applied to the output view at once.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

class ColorOkListener
        implements ColorPickerClickListener {
    ColorOkListener(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextGujActivity activity;

    @Override
    public void onClick(DialogInterface dialog,
            int color,
            Integer colors[]) {
        this.activity.outputView.setTextColor(color);
        // Stored in AppConfig so it outlives this screen; StarCalliEditTextActivity starts its
        // preview in this colour.
        AppConfig.textColor = color;
    }
}
