/*
 * Stand-in for the sticker library's brush: an id, a name, an icon, a default colour, and the
 * stroke width it draws at for a scaled size 0..1.
 */
package com.xiaopo.flying.sticker.brush;

import android.graphics.Paint;

public class Brush {
    /** Id, equal to the brush's index in Brushes.getBrushes(Context). */
    public int id;
    /** Name shown in the brush list. */
    public String name;
    /** Icon drawable id; 0 here, the app holds the icons in AppConfig.brushIcons. */
    public int iconId;
    /** Default colour, opaque. */
    public int color;
    /** How a stroke's ends are painted. */
    public final Paint.Cap cap;
    private final float minWidth, maxWidth;

    Brush(int id, String name, int color, float minWidth, float maxWidth, Paint.Cap cap) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.cap = cap;
    }

    /** Stroke width in px for a scaled size 0..1. */
    public float getStrokeWidth(float scaledSize) {
        return minWidth + scaledSize * (maxWidth - minWidth);
    }
}
