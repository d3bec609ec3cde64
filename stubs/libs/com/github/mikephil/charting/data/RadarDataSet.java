// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.RadarDataSet): entries and how they are drawn.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

public class RadarDataSet {
    public final List<RadarEntry> entries;
    public final String label;
    public int color = 0xFF8CEAFF;
    public Drawable fillDrawable;
    public boolean drawFilled;
    public float lineWidth = 2.5f;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) { this.color = color; }

    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }

    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    /**
     * Kept as given, in pixels, whereas the library clamps the width to 0..10 dp and converts it
     * to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }

    public void setDrawHighlightCircleEnabled(boolean enabled) {}

    public void setDrawHighlightIndicators(boolean enabled) {}
}
