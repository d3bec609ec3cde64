// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.utils.Utils): drawing an axis label.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {
    private Utils() {}

    /** Draws text with its box placed at (x, y) by anchor (fractions of width/height), rotated by angleDegrees. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float drawX = x - paint.measureText(text) * anchor.x, drawY = y - fm.ascent - (fm.descent - fm.ascent) * anchor.y;
        c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(text, drawX, drawY, paint);
        c.restore();
        paint.setTextAlign(align);
    }
}
