/*
 * Button handler that opens the brush picker, passing the current brush index and a brush type of
 * 0; the answer comes back under request code 3.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Intent;
import android.view.View;

class BrushSelectClickListener implements View.OnClickListener {
    final StarCalliTextActivity activity;

    BrushSelectClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StarCalliBrushSelectActivity.class);
        intent.putExtra("brushId", activity.brushIndex);
        intent.putExtra("brushType", 0);
        activity.startActivityForResult(intent, 3);
    }
}
