/*
 * Extends MPAndroidChart's RadarChart with three settings for small circles at the chart's
 * vertices: an on/off flag, a color array and a radius. Each is stored by its own setter. The flag
 * starts off, the colors start as a one-entry array, and the radius starts at 0 until set.
 */
package com.dorvoria.skin.view.radar;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.RadarChart;

/**
 * 雷达图: 顶点小圆点的开关、颜色和半径
 */
public class CustomRadarChart extends RadarChart {
    private boolean drawAngleCircle;
    /**
     * Default of one color, used until setAngleCircleColor replaces the array.
     */
    private int[] angleCircleColors = new int[]{0xFFAAE3FF};
    private float angleCircleRadius;

    public CustomRadarChart(Context context) {
        super(context);
    }

    public CustomRadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawAngleCircle(boolean drawAngleCircle) {
        this.drawAngleCircle = drawAngleCircle;
    }

    /**
     * Keeps the caller's array itself; changing its entries later changes the stored colors.
     */
    public void setAngleCircleColor(int[] colors) {
        this.angleCircleColors = colors;
    }

    public void setAngleCircleRadius(float radius) {
        this.angleCircleRadius = radius;
    }
}
