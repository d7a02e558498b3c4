/*
 * Font grid tap handler for the Gujarati screen: the tapped position's file name becomes an asset
 * path under gujarati/, stored in AppConfig.fontPath.
 */
package foto.calligraphy.photo.editor.fonts;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener2
        implements AdapterView.OnItemClickListener {
    FontItemClickListener2(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    final StarCalliEditTextGujActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view,
            int position,
            long id) {
        // Only the output takes the tapped font; the keys stay in the keyboard's font.
        AppConfig.fontPath = "gujarati/" + this.activity.fontAdapter.getFileName(position);
        // createFromAsset reads the file from the app's assets, so every name the adapter returns
        // must exist under assets/gujarati.
        this.activity.typeface = Typeface.createFromAsset(this.activity.getAssets(), AppConfig.fontPath);
        this.activity.outputView.setTypeface(this.activity.typeface);
    }
}
