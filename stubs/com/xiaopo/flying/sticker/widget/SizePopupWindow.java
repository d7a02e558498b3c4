/*
 * Stand-in for the sticker library's SizePopupWindow (com.xiaopo.flying.sticker.widget): a small
 * popup holding a text, shown over a PopupSeekBar's thumb while the bar is dragged. It shows
 * getValue(position), which subclasses override.
 */
package com.xiaopo.flying.sticker.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

public class SizePopupWindow extends PopupWindow {
    private final TextView textView;

    public SizePopupWindow(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC333333);
        textView.setPadding(12, 6, 12, 6);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The value shown for a bar position; by default the position itself. */
    public float getValue(float position) {
        return position;
    }

    String text(float position) {
        return String.valueOf(Math.round(getValue(position)));
    }

    /** Shows the value of the bar's progress above its thumb, or moves it there when shown. */
    void show(SeekBar bar) {
        textView.setText(text(bar.getProgress()));
        int x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                * bar.getProgress() / bar.getMax();
        int y = -2 * bar.getHeight();
        if (isShowing())
            update(bar, x, y, -1, -1);
        else
            showAsDropDown(bar, x, y);
    }
}
