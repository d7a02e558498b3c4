// Stands in for the colour picker library's ColorPickerView, of which the app uses only the wheel
// types.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER
    }
}
