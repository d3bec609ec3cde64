// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.RadarData): the data sets of a radar chart
// (value labels are not drawn).
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class RadarData {
    public final List<RadarDataSet> dataSets;

    public RadarData(RadarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public void setValueTextSize(float size) {}

    public void setDrawValues(boolean enabled) {}

    public void setValueTextColor(int color) {}
}
