// Stands in for the material design library's ProgressDialog: its title on a bar of the given
// colour, a spinner below.
package com.gc.materialdesign.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context, String title, int colour) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView bar = new TextView(context);
        bar.setText(title);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(colour);
        bar.setPadding(32, 24, 32, 24);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(bar);
        layout.addView(new ProgressBar(context));
        setContentView(layout);
    }
}
