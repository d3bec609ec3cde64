/*
 * Lays the sticky head over the list and filters out repeated per-frame calls from the decoration.
 * scrollChild shifts every child by the same translation. onDataChange passes a new head position
 * on to the DataCallback. reset clears both remembered values, so the next calls go through again.
 */
package com.dorvoria.solbenix.view.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the copy of the list's group head that stays on top; the decoration moves it and tells
 * which list position it shows.
 */
public class StickyHeadContainer extends FrameLayout {
    /**
     * Integer.MIN_VALUE means no offset has been applied yet, so a first call with 0 still
     * translates the children.
     */
    private int lastOffset = Integer.MIN_VALUE;
    /**
     * -1 means no head has been shown yet. List positions start at 0, so the first real position
     * is always forwarded when a callback is set.
     */
    private int lastDataPosition = -1;
    private DataCallback dataCallback;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void scrollChild(int offset) {
        if (lastOffset != offset) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
            lastOffset = offset;
        }
    }

    /**
     * Returns the lowest child bottom edge, or 0 with no children. The decoration probes the list
     * just below this height.
     */
    public int getChildHeight() {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) height = Math.max(height, getChildAt(i).getBottom());
        return height;
    }

    /**
     * lastDataPosition is updated even when no callback is set. A callback attached later
     * therefore fires only on the next change of position, not for the one already shown.
     */
    public void onDataChange(int stickyHeadPosition) {
        if (dataCallback != null && lastDataPosition != stickyHeadPosition) {
            dataCallback.onDataChange(stickyHeadPosition);
        }
        lastDataPosition = stickyHeadPosition;
    }

    public void reset() {
        lastDataPosition = -1;
        lastOffset = Integer.MIN_VALUE;
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public interface DataCallback {
        void onDataChange(int position);
    }
}
