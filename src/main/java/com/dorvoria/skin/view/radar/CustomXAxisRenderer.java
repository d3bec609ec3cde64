/*
 * Radar-chart x-axis renderer that splits each label on newlines and draws the lines stacked below
 * the anchor point. The first line is larger and bold, and the rest are smaller and regular. It
 * does this by changing the shared axis label paint before drawing each line.
 */
package com.dorvoria.skin.view.radar;

import android.graphics.Canvas;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRendererRadarChart;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomXAxisRenderer extends XAxisRendererRadarChart {
    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, RadarChart chart) {
        super(viewPortHandler, xAxis, chart);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // A label with no newline gives a single element, which is drawn as the bold first line.
        String[] split = formattedLabel.split("\n");
        for (int i = 0; i < split.length; i++) {
            // Must run before the draw call, because it also sets the paint size and typeface that
            // drawXAxisValue uses.
            float height = that_i(i);
            Utils.drawXAxisValue(c, split[i], x, y + height, mAxisLabelPaint, anchor, angleDegrees);
        }
    }

    /**
     * Returns the vertical offset for line i. For example, i = 0 gives 0, i = 1 gives 1 * 28 * 1.8
     * = 50.4 and i = 2 gives 100.8 (text sizes are in pixels).
     */
    private float that_i(int i) {
        float height;
        if (i == 0) {
            // The paint is not restored afterwards; it keeps the settings of the last line drawn.
            mAxisLabelPaint.setTextSize(38);
            mAxisLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
            height = i * mAxisLabelPaint.getTextSize();
        } else {
            mAxisLabelPaint.setTextSize(28);
            mAxisLabelPaint.setTypeface(Typeface.DEFAULT);
            height = i * mAxisLabelPaint.getTextSize() * 1.8f;
        }
        return height;
    }

}
