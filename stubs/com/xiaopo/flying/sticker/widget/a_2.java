/*
 * Stand-in for the sticker library's opacity popup (com.xiaopo.flying.sticker.widget.a_2): a
 * SizePopupWindow that shows the bar's position as a percentage.
 */
package com.xiaopo.flying.sticker.widget;

import android.content.Context;

public class a_2 extends SizePopupWindow {

    public a_2(Context context) {
        super(context);
    }

    @Override
    String text(float position) {
        return super.text(position) + "%";
    }
}
