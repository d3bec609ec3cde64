/*
 * Static helpers that measure text with a Paint for custom drawing. The helpers that take a Paint
 * return 0 when it is null.
 */
package com.dorvoria.solbenix.utils;

import android.graphics.Paint;

public class PaintUtils {

    /**
     * Centres the box from font top to bottom on centerY. For example, with top -20 and bottom 5,
     * the height is 25, so the baseline is centerY + 12.5 - 5 = centerY + 7.5.
     */
    public static float getDrawTextBaseline(Paint paint, float centerY) {
        if (paint == null) {
            return 0.0F;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float height = fontMetrics.bottom - fontMetrics.top;
        return centerY + (height / 2.0F - fontMetrics.bottom);
    }

    public static float getTextWidth(Paint paint,String text) {
        return paint==null?0.0F:paint.measureText(text);
    }
    public static float getTextWidth(float textSize,String text) {
        // A fresh default Paint is used, so only the text size affects the width. Any typeface or
        // other settings of the caller are ignored.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    public static float getTextHeight(Paint paint,String text) {
        if (paint == null) {
            return 0.0F;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Measures from top to descent, rounds up, and adds 2 px. For top -20.3 and descent 5.1,
        // this gives 2 + 26 = 28.
        return  2+(int)Math.ceil(fontMetrics.descent - fontMetrics.top);
    }

}
