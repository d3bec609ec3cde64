// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.RadarChart): a plain View drawing the web
// (spokes + inner rings), the data polygons (filled with the set's drawable or colour) and the x-axis labels.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.renderer.XAxisRendererRadarChart;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RadarChart extends View {
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected XAxis mXAxis;
    protected YAxis mYAxis;
    protected XAxisRendererRadarChart mXAxisRenderer;
    protected RadarData mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float webLineWidth = 2.5f, webLineWidthInner = 1.5f, phase = 1f;
    private int webColor = 0xFFC8C8C8, webColorInner = 0xFFC8C8C8;

    public RadarChart(Context context) {
        super(context);
        init();
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        mXAxis = new XAxis();
        mYAxis = new YAxis();
        mXAxisRenderer = new XAxisRendererRadarChart(mViewPortHandler, mXAxis, this);
    }

    /**
     * The description and legend are stored but never drawn here, whereas the library draws both
     * by default.
     */
    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getYAxis() { return mYAxis; }

    /**
     * Ignored here, whereas the library lets users spin the web by dragging when this is enabled.
     */
    public void setRotationEnabled(boolean enabled) {}

    /**
     * This width is used as pixels here, whereas the library converts it from dp.
     */
    public void setWebLineWidth(float width) { webLineWidth = width; }

    public void setWebColor(int color) { webColor = color; }

    public void setWebLineWidthInner(float width) { webLineWidthInner = width; }

    public void setWebColorInner(int color) { webColorInner = color; }

    public void setData(RadarData data) {
        mData = data;
        invalidate();
    }

    /**
     * A single phase, run for the longer of the two durations, scales only the radii here; the
     * library animates X and Y separately, and its X phase also sweeps the spoke angles.
     */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(durationMillisX, durationMillisY));
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public MPPointF getCenterOffsets() { return new MPPointF(getWidth() / 2f, getHeight() / 2f); }

    public float getRadius() { return Math.min(getWidth(), getHeight()) * 0.33f; }

    public int getEntryCount() {
        int n = 0;
        if (mData != null) for (RadarDataSet set : mData.dataSets) n = Math.max(n, set.entries.size());
        return n;
    }

    public float getSliceAngle() { return 360f / Math.max(1, getEntryCount()); }

    private float min() { return mYAxis.mCustomAxisMin ? mYAxis.mAxisMinimum : 0f; }

    /**
     * Without a custom maximum, the top is the largest entry (at least 1), with no padding or
     * rounding to label steps, unlike the axis range the library computes.
     */
    private float max() {
        if (mYAxis.mCustomAxisMax) return mYAxis.mAxisMaximum;
        float m = 1f;
        if (mData != null) for (RadarDataSet s : mData.dataSets) for (int i = 0; i < s.entries.size(); i++) m = Math.max(m, s.entries.get(i).getValue());
        return m;
    }

    private void polygon(MPPointF c, float[] radii) {
        path.reset();
        for (int i = 0; i < radii.length; i++) {
            double a = Math.toRadians(getSliceAngle() * i - 90f);
            float x = c.x + radii[i] * (float) Math.cos(a), y = c.y + radii[i] * (float) Math.sin(a);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = getEntryCount();
        if (n == 0) return;
        MPPointF c = getCenterOffsets();
        float radius = getRadius(), factor = radius / (max() - min());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(webLineWidth);
        paint.setColor(webColor);
        for (int i = 0; i < n; i++) {
            double a = Math.toRadians(getSliceAngle() * i - 90f);
            canvas.drawLine(c.x, c.y, c.x + radius * (float) Math.cos(a), c.y + radius * (float) Math.sin(a), paint);
        }
        paint.setStrokeWidth(webLineWidthInner);
        paint.setColor(webColorInner);
        int rings = mYAxis.getLabelCount() - 1;
        float[] radii = new float[n];
        for (int k = 1; k <= rings; k++) {
            java.util.Arrays.fill(radii, radius * k / rings);
            polygon(c, radii);
            canvas.drawPath(path, paint);
        }
        for (RadarDataSet set : mData.dataSets) {
            radii = new float[set.entries.size()];
            for (int i = 0; i < radii.length; i++) radii[i] = Math.max(0f, (set.entries.get(i).getValue() - min()) * factor * phase);
            polygon(c, radii);
            if (set.drawFilled) {
                if (set.fillDrawable != null) {
                    canvas.save();
                    canvas.clipPath(path);
                    set.fillDrawable.setBounds(0, 0, getWidth(), getHeight());
                    set.fillDrawable.draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    // The fill uses the line colour at alpha 0x55, whereas the library keeps a
                    // separate fill colour and fill alpha.
                    paint.setColor((set.color & 0x00FFFFFF) | 0x55000000);
                    canvas.drawPath(path, paint);
                }
            }
            if (set.lineWidth > 0f) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(set.lineWidth);
                paint.setColor(set.color);
                canvas.drawPath(path, paint);
            }
        }
        mXAxisRenderer.renderAxisLabels(canvas);
    }
}
