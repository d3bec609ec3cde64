/*
 * Shows an image in a square box whose top two corners are rounded. onMeasure makes the height
 * match the measured width, and onDraw clips the canvas to a rounded path before the image is
 * drawn.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 圆角图片
 */
public class OvalImageView extends AppCompatImageView {

    /**
     * Corner radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. This
     * gives a 10dp radius on the top corners and square bottom corners.
     */
    private float[] rids = {SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10),
            SizeUtils.dp2px(10), 0, 0, 0, 0};

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored: a 300px-wide slot yields a 300x300 view.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        setMeasuredDimension(width, height);
    }

    /**
     * 重写，截取画布
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw lets the image show only inside the rounded rectangle.
        Path path = new Path();
        int w = getWidth();
        int h = getHeight();
        RectF rectF = new RectF(0, 0, w, h);
        path.addRoundRect(rectF, rids, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
