/*
 * Draws a row of evenly spaced level markers with a label under each and highlights one index.
 * setGrade copies the labels, optionally reverses them together with the chosen index, and
 * requests a redraw. init fixes the text size and the view's height, onMeasure applies that
 * height, onSizeChanged records the width used to space the markers, and onDraw paints them.
 */
package com.dorvoria.skin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorvoria.skin.R;

import java.util.ArrayList;

public class SkinLevelView extends View {
    private Context mContext;
    private Paint mPaint;
    ArrayList<String> mTitles = new ArrayList<>();

    private int mWidth, mHeight;
    private int level;
    private float textY;
    private float centerY;

    public SkinLevelView(Context context) {
        super(context);
        init(context);
    }

    public SkinLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkinLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dpSp2px(R.dimen.sp_13));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Height of one text line. The view height is this plus the dp_16 and dp_10 resources, and
        // the label baseline sits half a text height below that combined gap.
        int textHeight = (int) fm.descent + (int) (-fm.ascent);
        centerY = dpSp2px(R.dimen.dp_8);
        mHeight = (int) (textHeight + dpSp2px(R.dimen.dp_16) + dpSp2px(R.dimen.dp_10));
        textY = (textHeight / 2) + dpSp2px(R.dimen.dp_16) + dpSp2px(R.dimen.dp_10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored. The view is always as tall as computed in init and takes the
        // full width it is offered.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, mHeight);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTitles.size() <= 0) {
            return;
        }
        int cur = mContext.getResources().getColor(R.color.color_0A0A0A);
        int next = mContext.getResources().getColor(R.color.color_E6E6E6);
        int size = mTitles.size();
        // Each label gets an equal slice of the width. For example, a 300 px width and 3 titles
        // give slices of 100 px, so the markers sit at x 50, 150 and 250.
        float width = mWidth / (float) size;
        for (int i = 0; i < size; i++) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(0);

            float centerX = i * width + width / 2;
            // A level outside 0 to size-1 matches no slot, so no marker is highlighted.
            if (level == i) {
                mPaint.setColor(cur);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dpSp2px(R.dimen.dp_1_5));
                // The stroke is centred on the radius, so subtracting half the stroke width puts
                // the ring's outer edge exactly at the dp_8 distance.
                canvas.drawCircle(centerX, centerY, dpSp2px(R.dimen.dp_8) - dpSp2px(R.dimen.dp_1_5) / 2, mPaint);// 绘制"背景圆"

                mPaint.setStrokeWidth(0);
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(centerX, centerY, dpSp2px(R.dimen.dp_5), mPaint);// 绘制"背景圆"

                // The paint is left at FILL_AND_STROKE with width 1, so the selected label below
                // is drawn slightly heavier than the others, which use plain FILL.
                mPaint.setStrokeWidth(1);
            } else {
                mPaint.setColor(next);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, dpSp2px(R.dimen.dp_6), mPaint);// 绘制"背景圆"
                mPaint.setStrokeWidth(0);
            }

            //draw text
            mPaint.setColor(cur);
            canvas.drawText(mTitles.get(i), centerX, textY, mPaint);
        }
    }

    public void setGrade(String[] mStrings, int level) {
        setGrade(mStrings, level, false);
    }


    public void setGrade(String[] mStrings, int level, boolean reverse) {
        mTitles = new ArrayList<>();
        if (mStrings != null && mStrings.length > 0) {
            for (int i = 0; i < mStrings.length; i++) {
                mTitles.add(mStrings[i]);
            }
        }
        this.level = level;
        int size = mTitles.size();
        if (reverse && size > 0) {
            ArrayList<String> temp = (ArrayList<String>) mTitles.clone();
            mTitles = new ArrayList<>();
            for(int i = size - 1;i >= 0; i--) {
                mTitles.add(temp.get(i));
            }
            // Maps the index into the reversed order. Four titles with level 1 become level 4 - 1
            // - 1 = 2, which still points at the same title.
            this.level = size - level - 1;
        }
        invalidate();
    }

    private float dpSp2px(int dimenRes) {
        return mContext.getResources().getDimensionPixelSize(dimenRes);
    }
}
