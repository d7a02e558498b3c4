/*
 * Item-click handler that turns the tapped palette entry into the sticker view's plain background
 * colour.
 */
package foto.calligraphy.photo.editor.fonts;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliTextActivity activity;

    ColorItemClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The image bitmap is cleared before the colour is set, leaving only the background
        // colour.
        activity.stickerView.setImageBitmap(null);
        activity.stickerView.setBgColor(Color.parseColor(AppConfig.colorCodes[position]));
    }
}
