// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.renderer.XAxisRendererRadarChart): one label per
// spoke, just outside the web.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererRadarChart {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RadarChart mChart;

    public XAxisRendererRadarChart(ViewPortHandler viewPortHandler, XAxis xAxis, RadarChart chart) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mChart = chart;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        MPPointF center = mChart.getCenterOffsets(), anchor = new MPPointF(0.5f, 0.25f);
        int count = mChart.getEntryCount();
        for (int i = 0; i < count; i++) {
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            mAxisLabelPaint.setColor(mXAxis.getTextColor());
            String label = mXAxis.getValueFormatter().getAxisLabel(i, mXAxis);
            double angle = Math.toRadians(mChart.getSliceAngle() * i - 90f);
            // The distance uses the measured width of the label's first line, whereas the library
            // uses the axis's precomputed rotated label width.
            float dist = mChart.getRadius() + mAxisLabelPaint.measureText(label.split("\n")[0]) / 2f;
            drawLabel(c, label, center.x + dist * (float) Math.cos(angle),
                    center.y + dist * (float) Math.sin(angle) - mAxisLabelPaint.getTextSize() / 2f, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
