/*
 * Item-click handler that loads the tapped background image into the sticker view, reading it from
 * the app's assets or from a file depending on its path.
 */
package foto.calligraphy.photo.editor.fonts;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;

class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliTextActivity activity;

    BackgroundItemClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (activity.backgroundPaths.get(position).contains("android_asset")) {
                activity.stickerView.setBackImage(BitmapFactory.decodeStream(activity.getAssets().open("bg/" +
                        activity.backgroundPaths.get(position).substring(activity.backgroundPaths.get(position).lastIndexOf("/") + 1, activity.backgroundPaths.get(position).length())
                )));
            } else {
                activity.stickerView.setBackImage(BitmapFactory.decodeFile(activity.backgroundPaths.get(position).replace("file://", "")));
            }
        } catch (IOException e) {
            // A failed asset open is only logged, and the background stays as it was.
            e.printStackTrace();
        }
    }
}
