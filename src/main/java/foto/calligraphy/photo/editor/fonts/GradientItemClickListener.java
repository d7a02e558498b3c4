/*
 * Item-click handler that decodes a gradient image from the "gradient" asset folder and sets it as
 * the sticker view's back image; non-asset paths do nothing.
 */
package foto.calligraphy.photo.editor.fonts;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

class GradientItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliTextActivity activity;

    GradientItemClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (activity.gradientPaths.get(position).contains("android_asset")) {
                // The path is cut to its last segment, so ".../gradient/g1.png" becomes "g1.png".
                InputStream stream = activity.getAssets().open("gradient/" +
                        activity.gradientPaths.get(position).substring(activity.gradientPaths.get(position).lastIndexOf("/") + 1, activity.gradientPaths.get(position).length())
                );
                activity.stickerView.setBackImage(BitmapFactory.decodeStream(stream));
                stream.close();
            }
        } catch (IOException e) {
            // Failures are only logged.
            e.printStackTrace();
        }
    }
}
