/*
 * Item-click handler for the sticker grid that records the chosen sticker as "folder/name" in the
 * static AppConfig.stickerAssetPath, then returns RESULT_OK and closes.
 */
package foto.calligraphy.photo.editor.fonts;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliStickerGridActivity activity;

    private final String folder;

    StickerItemClickListener(StarCalliStickerGridActivity activity, String folder) {
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppConfig.stickerAssetPath = folder + "/" + activity.stickerNames[position];
        // No data Intent is set, so the choice travels only through that static field.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
