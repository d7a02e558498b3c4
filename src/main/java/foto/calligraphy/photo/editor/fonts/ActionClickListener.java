/*
 * Click handler that asks the text-editing activity to show its colour picker; it keeps only that
 * activity reference.
 */
package foto.calligraphy.photo.editor.fonts;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final StarCalliTextActivity activity;

    ActionClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showColorPicker();
    }
}
