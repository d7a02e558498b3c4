/*
 * Gesture callbacks for a vignette view. Only onDown and onScroll do work: they pass events to the
 * view's handleDown and handleScroll and return whatever those return. Double tap, fling and
 * single tap up return false, and long press is ignored.
 */
package foto.calligraphy.photo.editor.fonts;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VignetteGestureListener extends GestureDetector.SimpleOnGestureListener {
	final StarCalligraphyImageViewVignette vignette;
	
	VignetteGestureListener(StarCalligraphyImageViewVignette vignette) {
		this.vignette = vignette;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return vignette.handleDown(e);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	float velocityY) {
		return false;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
	float distanceY) {
		return vignette.handleScroll(e1, e2, distanceX, distanceY);
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
