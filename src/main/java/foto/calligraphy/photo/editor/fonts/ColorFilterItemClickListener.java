/*
 * Item-click handler that tints the sticker view's current drawable with the tapped palette
 * colour.
 */
package foto.calligraphy.photo.editor.fonts;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.AdapterView;

class ColorFilterItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliTextActivity activity;

    ColorFilterItemClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, such as an unparsable colour string, is swallowed and leaves the sticker
        // unchanged.
        try {
            activity.stickerDrawable = activity.stickerView.getCurruntDrawablr();
            // SRC_IN keeps the drawable's alpha shape and fills it with the colour at the tapped
            // position of AppConfig.colorCodes.
            activity.stickerDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(AppConfig.colorCodes[position]), PorterDuff.Mode.SRC_IN));
            activity.stickerView.replaceStickerDrawable(activity.stickerDrawable);
        } catch (Exception e) {
        }
    }
}
