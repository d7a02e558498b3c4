/*
 * Stand-in for the sticker library's opacity popup: a SizePopupWindow that shows the bar's position as a percentage.
 */
package com.xiaopo.flying.sticker.widget;

import android.content.Context;

public class OpacityPopupWindow extends SizePopupWindow {

    public OpacityPopupWindow(Context context) {
        super(context);
    }

    @Override
    String text(float position) {
        return super.text(position) + "%";
    }
}
