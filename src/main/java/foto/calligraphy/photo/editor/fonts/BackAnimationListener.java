/*
 * Counterpart of BottomAnimationListener: it acts only in onAnimationEnd, after the last frame,
 * setting the view GONE so it stops taking layout space and touches; start and repeat do nothing.
 */
package foto.calligraphy.photo.editor.fonts;

import android.view.View;
import android.view.animation.Animation;

// Hides the view once its slide-out ends.
class BackAnimationListener
        implements Animation.AnimationListener {
    BackAnimationListener(View view) {
        this.view = view;
    }

    final View view;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
