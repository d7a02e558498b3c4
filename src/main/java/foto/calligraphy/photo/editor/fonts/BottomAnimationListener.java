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
    public void onAnimationStart(Animation paramAnimation) {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation paramAnimation) {
    }

    @Override
    public void onAnimationRepeat(Animation paramAnimation) {
    }
}
