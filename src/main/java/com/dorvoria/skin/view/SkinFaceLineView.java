/*
 * Draws a set of polylines in a light grey paint and marks the last point of each with a filled
 * dot. setLines stores the list and requests a redraw. onDraw then walks every line, strokes it as
 * a path and draws a circle at its final point.
 */
package com.dorvoria.skin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.dorvoria.skin.R;

import java.util.ArrayList;

public class SkinFaceLineView extends View {
    private Context mContext;

    private Paint mPaint;

    /**
     * The outer list holds lines and each inner list holds the points of one line, in this view's
     * pixel coordinates. setLines replaces it with the caller's own list rather than a copy, so
     * later changes to that list show up on the next draw.
     */
    ArrayList<ArrayList<PointF>> pointBeans = new ArrayList<>();

    public SkinFaceLineView(Context context) {
        this(context, null);
    }

    public SkinFaceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinFaceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#E7E7E7"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pointBeans == null || pointBeans.size() == 0) {
            return;
        }
        int linecount = pointBeans.size();
        for (int i = 0;i < linecount;i++) {
            ArrayList<PointF> linePointBeans = pointBeans.get(i);
            // Null lines and lines with fewer than three points are skipped entirely and draw
            // nothing, not even the end dot.
            if (linePointBeans == null || linePointBeans.size() < 3) {
                continue;
            }

            int size = linePointBeans.size();

            Path path = new Path();
            // Style and width are set again for every line because drawing the end dot below
            // leaves the shared paint in FILL mode with zero width.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dpSp2px(R.dimen.dp_1));
            path.moveTo(linePointBeans.get(0).x, linePointBeans.get(0).y);
            for (int j = 1;j < size;j ++) {
                path.lineTo(linePointBeans.get(j).x, linePointBeans.get(j).y);
            }
            PointF last = linePointBeans.get(size - 1);

            canvas.drawPath(path, mPaint);

            mPaint.setStrokeWidth(0);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(last.x, last.y, dpSp2px(R.dimen.dp_1_5), mPaint);
        }
    }

    public void setLines(ArrayList<ArrayList<PointF>> ps) {
        this.pointBeans = ps;
        invalidate();
    }


    private float dpSp2px(int resId) {
        return mContext.getResources().getDimensionPixelSize(resId);
    }
}
