/*
 * Holds the ImageView of one color cell so ColorListAdapter can reuse it through the view's tag.
 */
package foto.calligraphy.photo.editor.fonts;

import android.widget.ImageView;

class ColorViewHolder {
    ImageView image;
    final ColorListAdapter adapter;

    ColorViewHolder(ColorListAdapter adapter) {
        this.adapter = adapter;
    }
}
