// Stand-in for zhpan ViewPagerIndicator (com.zhpan.indicator.IndicatorView): draws one rounded slider a page, the
// current one in the checked width and colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.option.IndicatorOptions;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private IndicatorOptions options = new IndicatorOptions();
    private int pageSize, currentPosition;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        setCurrentPosition(position);
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    /**
     * Empty in this stub, so the checked slider jumps between pages, whereas the library animates
     * it through its slide modes.
     */
    public void setSlideProgress(float progress) {}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = pageSize <= 0 ? 0 : Math.round((pageSize - 1) * (options.normalWidth + options.sliderGap) + options.checkedWidth);
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(Math.round(options.sliderHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every slider is drawn as a rounded rectangle and options.indicatorStyle is ignored,
        // whereas the library also draws circle and dash styles.
        if (pageSize == 0 || (pageSize == 1 && !options.showIndicatorOneItem)) return;
        float x = getPaddingLeft(), top = getPaddingTop(), r = options.sliderHeight / 2;
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            float w = checked ? options.checkedWidth : options.normalWidth;
            paint.setColor(checked ? options.checkedColor : options.normalColor);
            rect.set(x, top, x + w, top + options.sliderHeight);
            canvas.drawRoundRect(rect, r, r, paint);
            x += w + options.sliderGap;
        }
    }
}
