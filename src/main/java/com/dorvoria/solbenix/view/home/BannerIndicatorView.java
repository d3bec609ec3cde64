/*
 * Draws one rounded bar per page in a row: initIndicatorCount sets the count, resets the current
 * page and asks for a new measure, while changeIndicator only moves the highlight and redraws.
 */
package com.dorvoria.solbenix.view.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner's page marks: short bars, the current page's one longer and solid.
 */
public class BannerIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int count;
    private int current;

    public BannerIndicatorView(Context context) {
        this(context, null);
    }

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initIndicatorCount(int count) {
        this.count = count;
        current = 0;
        // A count of 0 hides the view, so it takes no space.
        setVisibility(count > 0 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    public void changeIndicator(int position) {
        if (count == 0) return;
        // The modulo wraps positions from a looping banner, so position 7 with 3 pages highlights
        // page 1; count 0 returns early, before any division by zero.
        current = position % count;
        invalidate();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is count minus 1 short bars, one long bar and count minus 1 gaps: 3 pages give
        // 12 + 12 + 8 = 32 dp; the height is 3 dp.
        int width = count == 0 ? 0 : (int) (dp(6) * (count - 1) + dp(12) + dp(4) * (count - 1));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) dp(3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0, h = getHeight();
        for (int i = 0; i < count; i++) {
            float w = i == current ? dp(12) : dp(6);
            // The current bar is solid white; the other bars use a translucent white.
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            rect.set(x, 0, x + w, h);
            canvas.drawRoundRect(rect, h / 2, h / 2, paint);
            // x advances by the bar's own width plus the 4 dp gap, so the bars after the current
            // one shift by its extra length.
            x += w + dp(4);
        }
    }
}
