package foto.calligraphy.photo.editor.fonts;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class TagDragTouchListener implements View.OnTouchListener {
	final StarCalliVignateActivity activity;
	// The finger's screen y less the tag's top margin, taken when the finger goes down.
	float grabY;
	
	TagDragTouchListener(StarCalliVignateActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
		.getLayoutParams();
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				grabY = event.getRawY() - layoutParams.topMargin;
				break;
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				// Keeps the tag's top as far from the finger as when it went down, so the tag
				// follows vertically.
				layoutParams.topMargin = (int) (event.getRawY() - grabY);
				layoutParams.leftMargin = 0;
				view.setLayoutParams(layoutParams);
				break;
			default:
				break;
		}
		// The event is always consumed, so MOVE events keep arriving for this view.
		return true;
	}
}
