package foto.calligraphy.photo.editor.fonts;

import android.content.DialogInterface;

class DialogChoiceListener implements com.b.a.a.a_2 {
    final StarCalliTextActivity activity;

    DialogChoiceListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(DialogInterface dialog, int selectedIndex, Integer[] selectedItems) {
        // Only the selected index is used; the selectedItems array is ignored.
        activity.applyColor(selectedIndex);
    }
}
