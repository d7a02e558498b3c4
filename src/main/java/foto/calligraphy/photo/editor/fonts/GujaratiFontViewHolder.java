/*
 * Holds the TextView of one Gujarati font cell so GujaratiFontAdapter can reuse it through the
 * view's tag.
 */
package foto.calligraphy.photo.editor.fonts;

import android.widget.TextView;

class GujaratiFontViewHolder {
    TextView textView;
    final GujaratiFontAdapter adapter;

    GujaratiFontViewHolder(GujaratiFontAdapter adapter) {
        this.adapter = adapter;
    }
}
