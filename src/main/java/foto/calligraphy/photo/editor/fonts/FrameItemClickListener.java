/*
 * Item-click handler that decodes the tapped frame image from assets and sets it as the background
 * of the activity's frame layout. Paths that do not contain "android_asset" are ignored.
 */
package foto.calligraphy.photo.editor.fonts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

class FrameItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliTextActivity activity;

    FrameItemClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (activity.framePaths.get(position).contains("android_asset")) {
                // Only the name after the last slash is kept and then looked up under the "frame"
                // asset folder.
                InputStream stream = activity.getAssets().open("frame/" +
                        activity.framePaths.get(position).substring(activity.framePaths.get(position).lastIndexOf("/") + 1, activity.framePaths.get(position).length())
                );
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                // setBackground exists only from API 16 (Jelly Bean); older devices need the
                // deprecated setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.frameLayout.setBackground(drawable);
                } else {
                    activity.frameLayout.setBackgroundDrawable(drawable);
                }
            }
        } catch (IOException e) {
            // An open or decode failure is only logged, and the previous background stays.
            e.printStackTrace();
        }
    }
}
