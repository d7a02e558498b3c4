// Stands in for the colour picker library's OnColorSelectedListener, told each time a colour is
// picked.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int colour);
}
