/*
 * Stand-in for the sticker library's StickerView (com.xiaopo.flying.sticker.StickerView): the
 * editor's canvas. It paints a background colour, a background picture stretched over the view,
 * the brush strokes and then the stickers. Touching a sticker selects it and dragging moves it;
 * while drawingMode is true a touch draws a stroke with the current brush, colour, size and opacity.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.xiaopo.flying.sticker.brush.Brush;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends ImageView {

    /** While true, touches draw strokes instead of selecting and moving stickers. */
    public boolean drawingMode;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint borderPaint = new Paint();
    private Sticker current;
    private boolean locked;
    private int bgColor;
    private Brush brush;
    private int drawingColor = Color.BLACK;
    private float drawingScaledSize = 0.3f;
    private float drawingAlpha = 1f;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background picture is the ImageView's own picture, stretched over the whole view.
        setScaleType(ScaleType.FIT_XY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(0xFF808080);
    }

    public void setBackImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /** A plain background colour; it drops the background picture. */
    public void setBgColor(int color) {
        bgColor = color;
        setImageDrawable(null);
        invalidate();
    }

    /** The colour under the drawing, the same one setBgColor sets. */
    public void setDrawingBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setLooked(boolean locked) {
        this.locked = locked;
    }

    /** Adds a sticker at the centre of the view and selects it; pos is handed back by getStickerPos. */
    public void addSticker(Drawable drawable, boolean isText, int pos) {
        current = new Sticker(drawable, isText, pos, getWidth() / 2f, getHeight() / 2f);
        stickers.add(current);
        invalidate();
    }

    public void resetSelection() {
        current = null;
        invalidate();
    }

    public Drawable getCurruntDrawablr() {
        return current.drawable;
    }

    public void replaceStickerDrawable(Drawable drawable) {
        current.drawable = drawable;
        invalidate();
    }

    public void replaceStickerBitmap(Bitmap bitmap) {
        replaceStickerDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    /** Whether the selected sticker is a text; false when none is selected. */
    public boolean getIsText() {
        return current != null && current.isText;
    }

    public int getStickerPos() {
        return current.pos;
    }

    public void setBrush(Brush brush) {
        this.brush = brush;
    }

    public Brush getBrush() {
        return brush;
    }

    public void setDrawingColor(int color) {
        drawingColor = color;
    }

    /** Brush size 0..1; the brush turns it into a stroke width. */
    public void setDrawingScaledSize(float scaledSize) {
        drawingScaledSize = scaledSize;
    }

    public float getDrawingScaledSize() {
        return drawingScaledSize;
    }

    /** Brush opacity 0..1. */
    public void setDrawingAlpha(float alpha) {
        drawingAlpha = alpha;
    }

    /** Undoes the last stroke. */
    public void undo() {
        if (!strokes.isEmpty())
            strokes.remove(strokes.size() - 1);
        invalidate();
    }

    /** Erases all strokes. */
    public void erase() {
        strokes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        super.onDraw(canvas);
        for (Stroke stroke : strokes)
            canvas.drawPath(stroke.path, stroke.paint);
        for (Sticker sticker : stickers) {
            Rect bounds = sticker.bounds(getWidth(), getHeight());
            sticker.drawable.setBounds(bounds);
            sticker.drawable.draw(canvas);
            if (sticker == current)
                canvas.drawRect(bounds, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (drawingMode) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(brush.cap);
                paint.setColor(drawingColor);
                paint.setAlpha((int) (drawingAlpha * 255));
                paint.setStrokeWidth(brush.getStrokeWidth(drawingScaledSize));
                Path path = new Path();
                path.moveTo(x, y);
                strokes.add(new Stroke(path, paint));
            } else {
                strokes.get(strokes.size() - 1).path.lineTo(x, y);
            }
            invalidate();
            return true;
        }
        if (locked)
            return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The topmost sticker under the finger is selected; a touch beside them all selects none.
            current = null;
            for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                if (stickers.get(i).bounds(getWidth(), getHeight()).contains((int) x, (int) y))
                    current = stickers.get(i);
            }
        } else if (current != null) {
            current.x += x - lastX;
            current.y += y - lastY;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private static class Sticker {
        Drawable drawable;
        final boolean isText;
        final int pos;
        float x, y;

        Sticker(Drawable drawable, boolean isText, int pos, float x, float y) {
            this.drawable = drawable;
            this.isText = isText;
            this.pos = pos;
            this.x = x;
            this.y = y;
        }

        /** Centred on x, y, at its own size, shrunk to fit a view of width by height. */
        Rect bounds(int width, int height) {
            int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
            float scale = Math.min(1f, Math.min((float) width / w, (float) height / h));
            return new Rect((int) (x - w * scale / 2), (int) (y - h * scale / 2),
                    (int) (x + w * scale / 2), (int) (y + h * scale / 2));
        }
    }

    private static class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }
}
