/*
 * Draws a filled white triangle that spans the view's bounds and points in the direction chosen by
 * type. setType stores the direction and triggers a redraw, and onSizeChanged stores the size that
 * onDraw uses.
 */
package com.dorvoria.skin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class XfSkinArrowView extends View {

    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    /**
     * 1 points right, 2 up, 3 left; 0 and any other value point down.
     */
    int type;

    public XfSkinArrowView(Context context) {
        this(context, null);
    }

    public XfSkinArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XfSkinArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //默认箭头朝下
        type = 0;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#ffffff"));
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw reads only these fields, and before the first layout they are 0, so the path has
        // no area.
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // For a 40x20 view with type 1, the points are (0,0), (40,10) and (0,20): a triangle with
        // its tip at the middle of the right edge.
        if (type == 1) {
            path.moveTo(0, 0);
            path.lineTo(mWidth, mHeight / 2f);
            path.lineTo(0, mHeight);

        } else if (type == 2) {
            path.moveTo(mWidth / 2f, 0);
            path.lineTo(mWidth, mHeight);
            path.lineTo(0, mHeight);

        } else if (type == 3) {
            path.moveTo(0, mHeight / 2f);
            path.lineTo(mWidth, 0);
            path.lineTo(mWidth, mHeight);

        } else {
            path.moveTo(0, 0);
            path.lineTo(mWidth, 0);
            // mWidth / 2 uses integer division, so a width of 15 puts the tip at x = 7.
            path.lineTo(mWidth / 2, mHeight);
        }
        // close() adds the third edge back to the start point before the fill.
        path.close();
        canvas.drawPath(path, mPaint);
    }

}
