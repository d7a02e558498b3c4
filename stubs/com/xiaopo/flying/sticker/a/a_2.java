/*
 * Stand-in for the sticker library's brush (com.xiaopo.flying.sticker.a.a_2): an id, a name, an
 * icon, a default colour, and the stroke width it draws at for a scaled size 0..1.
 */
package com.xiaopo.flying.sticker.a;

import android.graphics.Paint;

public class a_2 {
    /** Id, equal to the brush's index in b_2.a(Context). */
    public int l;
    /** Name shown in the brush list. */
    public String z;
    /** Icon drawable id; 0 here, the app holds the icons in AppConfig.brushIcons. */
    public int A;
    /** Default colour, opaque. */
    public int j;
    /** How a stroke's ends are painted. */
    public final Paint.Cap cap;
    private final float minWidth, maxWidth;

    a_2(int l, String z, int j, float minWidth, float maxWidth, Paint.Cap cap) {
        this.l = l;
        this.z = z;
        this.j = j;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.cap = cap;
    }

    /** Stroke width in px for a scaled size 0..1. */
    public float a(float scaledSize) {
        return minWidth + scaledSize * (maxWidth - minWidth);
    }
}
