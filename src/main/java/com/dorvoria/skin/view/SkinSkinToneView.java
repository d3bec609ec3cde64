/*
 * Draws a horizontal bar split into equal coloured segments with rounded ends, places a circular
 * marker over the selected segment and writes a label under each segment. setGrade stores the
 * labels, colours and selected index and requests a redraw. init fixes the text size and height,
 * onMeasure applies that height, onSizeChanged records the width, and onDraw paints the bar, the
 * marker and the labels in that order.
 */
package com.dorvoria.skin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorvoria.skin.R;

import java.util.ArrayList;

public class SkinSkinToneView extends View {
    private Context mContext;
    private Paint mPaint;
    ArrayList<String> mTitles = new ArrayList<>();

    /**
     * Colour of each segment, indexed like mTitles. The array is kept as passed, not copied.
     */
    int[] mColors;

    private int mWidth, mHeight;
    private int level;
    private float textY;
    private float centerY;

    public SkinSkinToneView(Context context) {
        super(context);
        init(context);
    }

    public SkinSkinToneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkinSkinToneView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        int textHeight = (int) fm.descent + (int) (-fm.ascent);
        centerY = dpSp2px(R.dimen.dp_11);
        mHeight = (int) (textHeight + dpSp2px(R.dimen.dp_21) + dpSp2px(R.dimen.dp_11));
        textY = (textHeight / 2) + dpSp2px(R.dimen.dp_21) + dpSp2px(R.dimen.dp_11);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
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

        // The shadow is cleared first so the bar segments never pick up the marker's shadow.
        mPaint.clearShadowLayer();

        if (mTitles.size() <= 0) {
            return;
        }

        // Nothing is drawn unless there is exactly one colour per title. A null array or a count
        // mismatch leaves the view blank.
        if (mColors == null || mColors.length != mTitles.size()) {
            return;
        }

        int size = mTitles.size();

        mPaint.setStyle(Paint.Style.FILL);
        float width = mWidth / (float) size;
        float offset = dpSp2px(R.dimen.dp_5);
        //draw Rect
        canvas.save();
        // The clip to a rounded rectangle, saved and restored around the segment loop, rounds only
        // the outer ends of the bar while the inner joins stay square. The marker and labels drawn
        // after the restore are not clipped.
        Path path = new Path();
        path.addRoundRect(new RectF(0, offset, mWidth, dpSp2px(R.dimen.dp_12) + offset), dpSp2px(R.dimen.dp_6), dpSp2px(R.dimen.dp_6), Path.Direction.CW);
        canvas.clipPath(path);
        for (int i = 0; i < size; i++) {
            mPaint.setColor(mColors[i]);
            // Segment i spans i*width to (i+1)*width. With a 300 px width and 4 colours each
            // segment is 75 px wide, so segment 2 covers 150 to 225.
            float start = i * width;
            RectF rectF = new RectF();
            rectF.left = start;
            rectF.top = offset;
            rectF.right = start + width;
            rectF.bottom = dpSp2px(R.dimen.dp_12) + offset;
            canvas.drawRect(rectF, mPaint);
        }
        canvas.restore();

        for (int i = 0; i < size; i++) {
            float centerX = i * width + width / 2;
            if (level == i) {
                mPaint.setStrokeWidth(0);
                mPaint.setStyle(Paint.Style.FILL);
                // A white disc with a soft shadow is drawn first, then the segment's own colour on
                // a slightly smaller disc, so the marker shows that colour inside a white rim.
                mPaint.setShadowLayer(5, 0, 0, Color.parseColor("#66937d68"));
                mPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawCircle(centerX, centerY, dpSp2px(R.dimen.dp_10), mPaint);// 绘制"背景圆"

                mPaint.clearShadowLayer();
                mPaint.setColor(mColors[i]);
                canvas.drawCircle(centerX, centerY, dpSp2px(R.dimen.dp_9), mPaint);// 绘制"背景圆"

                // As in the level view, this leaves FILL_AND_STROKE with width 1 for the selected
                // label, so it is drawn heavier than the others.
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mPaint.setStrokeWidth(1);
            } else {
                mPaint.setStrokeWidth(0);
                mPaint.setStyle(Paint.Style.FILL);
            }
            mPaint.setColor(mContext.getResources().getColor(R.color.color_0A0A0A));
            //draw text
            canvas.drawText(mTitles.get(i), centerX, textY, mPaint);
        }
    }

    public void setGrade(String[] mStrings, int[] colors, int level) {
        mTitles = new ArrayList<>();
        if (mStrings != null && mStrings.length > 0) {
            for (int i = 0; i < mStrings.length; i++) {
                mTitles.add(mStrings[i]);
            }
        }
        this.level = level;
        mColors = colors;
        invalidate();
    }

    private float dpSp2px(int dimenRes) {
        return mContext.getResources().getDimensionPixelSize(dimenRes);
    }
}
