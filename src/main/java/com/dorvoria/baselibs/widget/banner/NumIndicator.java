/*
 * Sizes itself to a fixed 30 by 15 dp only when the banner has more than one page, and draws
 * nothing otherwise. onDraw paints a translucent black pill and writes the page number over the
 * total in white on it.
 */
package com.dorvoria.baselibs.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

/**
 * Banner indicator drawn as "current/total" on a rounded dark badge.
 */
public class NumIndicator extends BaseIndicator {
    private final int width = BannerUtils.dp2px(30);
    private final int height = BannerUtils.dp2px(15);

    public NumIndicator(Context context) {
        super(context);
        mPaint.setTextSize(BannerUtils.dp2px(10));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With one page or none the parent's measurement is kept.
        if (config.getIndicatorSize() > 1) {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        mPaint.setColor(Color.parseColor("#70000000"));
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2f, height / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        // currentPosition counts from 0, so the first of five pages reads "1/5"; a baseline at 70%
        // of the height places the 10 dp text near the middle of the pill.
        canvas.drawText((config.getCurrentPosition() + 1) + "/" + count, width / 2f, height * 0.7f, mPaint);
    }
}
