/*
 * Handles the confirm click of the color picker dialog. It applies the chosen color to the preview
 * text and stores it in AppConfig.textColor.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

class ColorSelectListener
        implements ColorPickerClickListener {
    ColorSelectListener(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextActivity activity;

    @Override
    public void onClick(DialogInterface dialog,
            int color,
            Integer colors[]) {
        this.activity.previewText.setTextColor(color);
        // Storing the color in shared config keeps it available to code that runs after this
        // dialog closes.
        AppConfig.textColor = color;
        if (colors != null) {
            StringBuilder colorList = null;
            for (Integer listedColor : colors) {
                if (listedColor == null) {
                    continue;
                }
                if (colorList == null) {
                    colorList = new StringBuilder("Color List:");
                }
                colorList.append("\r\n#" + Integer.toHexString(listedColor).toUpperCase());
            }
        }
    }
}
