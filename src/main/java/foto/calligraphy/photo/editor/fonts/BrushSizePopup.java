/*
 * Size popup whose value for a slider position is the current brush's stroke width at position /
 * 100, so position 50 asks the brush for 0.5.
 */
package foto.calligraphy.photo.editor.fonts;

import android.content.Context;

import com.xiaopo.flying.sticker.widget.SizePopupWindow;

class BrushSizePopup extends SizePopupWindow {
	final StarCalliTextActivity activity;
	
	BrushSizePopup(StarCalliTextActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public float getValue(float position) {
		return activity.stickerView.getBrush().getStrokeWidth(position / 100f);
	}
}
