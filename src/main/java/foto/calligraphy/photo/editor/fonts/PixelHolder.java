/*
 * View holder that caches a grid row's ImageView so recycled rows skip findViewById.
 */
package foto.calligraphy.photo.editor.fonts;

import android.widget.ImageView;

class PixelHolder {
    ImageView image;
    final PixelAdapter adapter;

    PixelHolder(PixelAdapter adapter) {
        this.adapter = adapter;
    }
}
