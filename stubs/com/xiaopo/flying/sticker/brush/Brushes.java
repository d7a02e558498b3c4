/*
 * Stand-in for the sticker library's brush list. It holds three brushes, all of type 0, in the
 * order of the app's AppConfig.brushIcons: Pencil, Marker, Calligraphy.
 */
package com.xiaopo.flying.sticker.brush;

import android.content.Context;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Brushes {

    /** Every brush; each one's id is its index. */
    public static Brush[] getBrushes(Context context) {
        return new Brush[]{
                new Brush(0, "Pencil", 0xFF333333, 1f, 8f, Paint.Cap.ROUND),
                new Brush(1, "Marker", 0xFFE53935, 8f, 40f, Paint.Cap.SQUARE),
                new Brush(2, "Calligraphy", 0xFF1E63C8, 4f, 24f, Paint.Cap.BUTT)
        };
    }

    /** The brushes of a type; all of them are type 0. */
    public static List<Brush> getBrushes(Context context, int type) {
        if (type != 0)
            return new ArrayList<>();
        return Arrays.asList(getBrushes(context));
    }
}
