/*
 * Click handler that hands the finished drawing to the vignette screen and leaves this one.
 */
package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class VignetteClickListener implements View.OnClickListener {
    final StarCalliTextActivity activity;

    VignetteClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        activity.itemListView.setVisibility(View.GONE);
        activity.stickerView.resetSelection();
        // The list is hidden and the selection reset before capture, and the bitmap travels
        // through the static AppConfig.finalBitmap, so it must be set before the new activity
        // starts.
        AppConfig.finalBitmap = activity.captureDrawing();
        Intent intent = new Intent(activity, StarCalliVignateActivity.class);
        activity.startActivity(intent);
        // This activity finishes first, and the popup is dismissed afterwards.
        activity.finish();
        activity.popupWindow.dismiss();
    }
}
