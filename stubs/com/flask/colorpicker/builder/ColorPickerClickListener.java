// Stands in for the colour picker library's ColorPickerClickListener, the dialog's OK listener.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int chosenColour, Integer[] colours);
}
