package foto.calligraphy.photo.editor.fonts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image with a vignette: outside an oval the picture is shaded with the colour chosen on the
 * vignette screen (positive intensity) or lightened with white (negative intensity). The shade
 * rises from the oval's edge over a band whose width grows with the feather. The oval is moved
 * and resized by touch: its corners, its edges and its inside are handles.
 */
public class StarCalligraphyImageViewVignette extends ImageView {
    // The oval in view coordinates; empty until the view has a size or a saved one comes back.
    RectF oval = new RectF();
    private float feather = 0.5f;
    private int intensity = 50;
    private HandlePosition handle = HandlePosition.None;
    private final float touchSlop;
    private final Paint paint = new Paint();
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestureDetector;

    public StarCalligraphyImageViewVignette(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = 24 * context.getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new VignetteGestureListener(this));
    }

    void setVignetteFeather(float feather) {
        this.feather = feather;
        invalidate();
    }

    void setVignetteIntensity(int intensity) {
        this.intensity = intensity;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oval.isEmpty())
            oval.set(w / 6f, h / 6f, w * 5 / 6f, h * 5 / 6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (oval.isEmpty())
            return;
        int shade = intensity > 0 ? StarCalliVignateActivity.selectedColor : Color.WHITE;
        int edge = Color.argb(Math.abs(intensity) * 255 / 100, Color.red(shade), Color.green(shade), Color.blue(shade));
        int clear = edge & 0x00FFFFFF;
        // A circle of the oval's width, squeezed to its height; beyond its radius the shade holds.
        float radius = oval.width() / 2 * (1 + feather);
        paint.setShader(new RadialGradient(oval.centerX(), oval.centerY(), radius,
                new int[]{clear, clear, edge}, new float[]{0, 1 / (1 + feather), 1}, Shader.TileMode.CLAMP));
        matrix.setScale(1, oval.height() / oval.width(), oval.centerX(), oval.centerY());
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Picks the handle under the finger: a corner or an edge of the oval's bounds within the touch
     * slop, the centre inside them, none outside. Only a touch on a handle is taken.
     */
    boolean handleDown(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        boolean left = Math.abs(x - oval.left) < touchSlop, right = Math.abs(x - oval.right) < touchSlop;
        boolean top = Math.abs(y - oval.top) < touchSlop, bottom = Math.abs(y - oval.bottom) < touchSlop;
        boolean inX = x > oval.left - touchSlop && x < oval.right + touchSlop;
        boolean inY = y > oval.top - touchSlop && y < oval.bottom + touchSlop;
        if (!inX || !inY)
            handle = HandlePosition.None;
        else if (top)
            handle = left ? HandlePosition.TopLeft : right ? HandlePosition.TopRight : HandlePosition.Top;
        else if (bottom)
            handle = left ? HandlePosition.BottomLeft : right ? HandlePosition.BottomRight : HandlePosition.Bottom;
        else if (left)
            handle = HandlePosition.Left;
        else if (right)
            handle = HandlePosition.Right;
        else
            handle = HandlePosition.Center;
        return handle != HandlePosition.None;
    }

    /**
     * Moves the held handle's edges, or the whole oval for the centre, by the finger's travel
     * (the detector hands the distance back to front).
     */
    boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float dx = -distanceX, dy = -distanceY;
        RectF moved = new RectF(oval);
        switch (handle) {
            case Center:
                moved.offset(dx, dy);
                break;
            case Left:
                moved.left += dx;
                break;
            case Top:
                moved.top += dy;
                break;
            case Right:
                moved.right += dx;
                break;
            case Bottom:
                moved.bottom += dy;
                break;
            case TopLeft:
                moved.left += dx;
                moved.top += dy;
                break;
            case TopRight:
                moved.right += dx;
                moved.top += dy;
                break;
            case BottomLeft:
                moved.left += dx;
                moved.bottom += dy;
                break;
            case BottomRight:
                moved.right += dx;
                moved.bottom += dy;
                break;
            default:
                return false;
        }
        // The oval keeps room between its edges, so it never turns inside out.
        if (moved.width() > 2 * touchSlop && moved.height() > 2 * touchSlop) {
            oval.set(moved);
            invalidate();
        }
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        VignetteSavedState state = new VignetteSavedState(super.onSaveInstanceState());
        state.bounds = new RectF(oval);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        VignetteSavedState savedState = (VignetteSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        oval.set(savedState.bounds);
    }
}
