/*
 * Item-click handler that fills the selected text sticker with a texture. It decodes the tapped
 * texture from assets or from a file. It then has the activity redraw the sticker's text through
 * createShaderTextBitmap with that texture and the sticker's font, and swaps the result into the
 * sticker view. When the current sticker is not text, only a toast appears.
 */
package foto.calligraphy.photo.editor.fonts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

class TextureItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliTextActivity activity;

    TextureItemClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (activity.stickerView.getIsText()) {
                if (activity.texturePaths.get(position).contains("android_asset")) {
                    // The asset folder name is spelled "textture" and must match the assets
                    // directory; only the last path segment of the entry is kept.
                    InputStream stream = activity.getAssets().open("textture/" +
                            activity.texturePaths.get(position).substring(activity.texturePaths.get(position).lastIndexOf("/") + 1, activity.texturePaths.get(position).length())
                    );
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    // stickerItems is indexed by the sticker view's current position, so it must
                    // stay aligned with the stickers shown in the view.
                    activity.stickerView.replaceStickerBitmap(
                            activity.createShaderTextBitmap(
                                    activity.getApplicationContext(),
                                    activity.stickerItems.get(activity.stickerView.getStickerPos()).text,
                                    bitmap,
                                    activity.stickerItems.get(activity.stickerView.getStickerPos()).font
                            )
                    );
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(activity.texturePaths.get(position).replace("file://", ""));
                    activity.stickerView.replaceStickerBitmap(
                            activity.createShaderTextBitmap(
                                    activity.getApplicationContext(),
                                    activity.stickerItems.get(activity.stickerView.getStickerPos()).text,
                                    bitmap,
                                    activity.stickerItems.get(activity.stickerView.getStickerPos()).font
                            )
                    );
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), "Please Select Text Sticker to apply Texture!", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            // Asset failures are only logged, and the sticker stays unchanged.
            e.printStackTrace();
        }
    }
}
