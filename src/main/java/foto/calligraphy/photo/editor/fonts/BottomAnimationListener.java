/*
 * Counterpart of BackAnimationListener: it acts only in onAnimationStart, making a GONE or
 * INVISIBLE view VISIBLE so the slide is seen from its first frame; end and repeat do nothing.
 */
package foto.calligraphy.photo.editor.fonts;

import android.view.View;
import android.view.animation.Animation;

// Shows the view as its slide-in starts.
class BottomAnimationListener
        implements Animation.AnimationListener {
    BottomAnimationListener(View view) {
        this.view = view;
    }

    final View view;

    @Override
    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
