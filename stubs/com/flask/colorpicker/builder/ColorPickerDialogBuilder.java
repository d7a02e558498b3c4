// Stands in for the colour picker library's ColorPickerDialogBuilder: an AlertDialog with a grid of
// swatches going round the hue wheel from the initial colour, and an editable hex field.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final Context context;
    private String title;
    private int initialColour;
    private int density;
    private OnColorSelectedListener listener;
    private String okText;
    private ColorPickerClickListener okListener;
    private String cancelText;
    private DialogInterface.OnClickListener cancelListener;
    private boolean showHex;
    private int accent;
    private int chosen;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColour) {
        this.initialColour = initialColour;
        return this;
    }

    // The swatch grid is the one layout here, whatever the wheel type.
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        okText = text;
        okListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showHex) {
        this.showHex = showHex;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int accent) {
        this.accent = accent;
        return this;
    }

    public AlertDialog build() {
        // The first swatch is the initial colour; the others go round the hue wheel from it
        // (a grey has no hue, so they go round at full colour).
        final int[] colours = new int[density];
        // Here density is the number of swatches in a grid; in the colour picker library the
        // dialog shows a wheel, and density sets how closely that wheel is packed with colour
        // circles.
        float[] hsv = new float[3];
        Color.colorToHSV(initialColour, hsv);
        if (hsv[1] == 0) {
            hsv[1] = 1;
            hsv[2] = 1;
        }
        colours[0] = initialColour;
        for (int i = 1; i < density; i++) {
            float[] step = {(hsv[0] + 360f * i / density) % 360, hsv[1], hsv[2]};
            colours[i] = Color.HSVToColor(Color.alpha(initialColour), step);
        }
        chosen = initialColour;

        // A valid hex entered here, or shown by a tap on a swatch, becomes the chosen colour.
        final EditText hex = new EditText(context);
        hex.setId(android.R.id.edit);
        hex.setTextColor(accent);
        hex.setText(String.format("%08X", initialColour));
        hex.setVisibility(showHex ? View.VISIBLE : View.GONE);
        hex.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                try {
                    chosen = Color.parseColor("#" + s);
                    // Here the listener hears only of colours that reach the hex field, unlike the
                    // library, which tells it of each colour picked on the wheel.
                    listener.onColorSelected(chosen);
                } catch (IllegalArgumentException e) {
                }
            }
        });

        final int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        GridView grid = new GridView(context);
        grid.setId(android.R.id.list);
        grid.setNumColumns(6);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return colours.length;
            }

            public Object getItem(int position) {
                return colours[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = new View(context);
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                }
                view.setBackgroundColor(colours[position]);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) ->
                hex.setText(String.format("%08X", colours[position])));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(grid);
        layout.addView(hex);

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(okText, (dialog, which) ->
                        okListener.onClick(dialog, chosen, new Integer[]{chosen}))
                .setNegativeButton(cancelText, cancelListener)
                .create();
    }
}
