/*
 * Holds the TextView of one font cell so FontListAdapter can reuse it through the view's tag.
 */
package foto.calligraphy.photo.editor.fonts;

import android.widget.TextView;

class FontViewHolder {
    TextView textView;
    final FontListAdapter adapter;

    FontViewHolder(FontListAdapter adapter) {
        this.adapter = adapter;
    }
}
