// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.utils.ViewPortHandler): the chart's drawing area.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
