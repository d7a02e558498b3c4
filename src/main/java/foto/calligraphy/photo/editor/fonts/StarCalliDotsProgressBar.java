package foto.calligraphy.photo.editor.fonts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots with one marked dot that DotsAnimator moves back and forth while the view is
 * attached.
 */
public class StarCalliDotsProgressBar extends View {
    int currentDot = 0;
    int step = 1;
    int dotCount = 5;
    final Handler handler = new Handler();
    final Runnable animator = new DotsAnimator(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StarCalliDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(animator, 300L);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(animator);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float space = getWidth() / (float) dotCount;
        float radius = Math.min(space, getHeight()) / 4f;
        for (int i = 0; i < dotCount; i++) {
            // The current dot is drawn larger and in the accent colour.
            paint.setColor(i == currentDot ? 0xFFFF5722 : 0xFFB0BEC5);
            canvas.drawCircle(space * i + space / 2, getHeight() / 2f, i == currentDot ? radius * 1.5f : radius, paint);
        }
    }
}
