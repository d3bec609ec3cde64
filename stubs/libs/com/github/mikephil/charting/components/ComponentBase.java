// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.ComponentBase).
package com.github.mikephil.charting.components;

import android.content.res.Resources;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset = 5f, mYOffset = 5f;
    protected float mTextSize = 10f * Resources.getSystem().getDisplayMetrics().density;
    protected int mTextColor = 0xFF000000;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }

    /** Size in dp (6..24), kept in pixels. */
    public void setTextSize(float size) {
        mTextSize = Math.max(6f, Math.min(24f, size)) * Resources.getSystem().getDisplayMetrics().density;
    }

    public float getTextSize() { return mTextSize; }

    public void setTextColor(int color) { mTextColor = color; }

    public int getTextColor() { return mTextColor; }

    /**
     * Stored without dp conversion and never read here, whereas the library converts the offset to
     * pixels and shifts the component by it.
     */
    public void setXOffset(float offset) { mXOffset = offset; }

    public void setYOffset(float offset) { mYOffset = offset; }
}
