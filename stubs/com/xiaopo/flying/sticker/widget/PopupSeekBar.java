/*
 * Stand-in for the sticker library's PopupSeekBar (com.xiaopo.flying.sticker.widget): a SeekBar
 * whose SizePopupWindow shows the value while the bar is dragged. Every change still reaches the
 * listener the app sets.
 */
package com.xiaopo.flying.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class PopupSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private SizePopupWindow popup;
    private OnSeekBarChangeListener listener;
    private boolean tracking;

    public PopupSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(this);
    }

    public void setValuePopupWindow(SizePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (tracking && popup != null)
            popup.show(this);
        if (listener != null)
            listener.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        if (popup != null)
            popup.show(this);
        if (listener != null)
            listener.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        if (popup != null)
            popup.dismiss();
        if (listener != null)
            listener.onStopTrackingTouch(seekBar);
    }
}
