package com.dorvoria.solbenix.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets horizontal spacing for a RecyclerView: the first position gets firstLeft on its left, the
 * position given as lastPosition gets firstLeft on its right, and every side between items gets
 * space.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int firstLeft;
    /**
     * Taken from the caller rather than the adapter, so it must be updated when the item count
     * changes; if it is 0 the first-item branch wins.
     */
    private final int lastPosition;

    public SpacesItemDecoration(int space, int firstLeft, int lastPosition) {
        this.space = space;
        this.firstLeft = firstLeft;
        this.lastPosition = lastPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with space 8, firstLeft 16 and lastPosition 4: item 0 gets 16 and 8, items 1 to
        // 3 get 8 and 8, and item 4 gets 8 and 16.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = firstLeft;
            outRect.right = space;
        } else if (parent.getChildLayoutPosition(view) == lastPosition) {
            outRect.left = space;
            outRect.right = firstLeft;
        } else {
            outRect.left = space;
            outRect.right = space;
        }

    }

    // dp转px
    public static int px2dp(float dpValue) {
        // Uses the system display density, not a context's, and adds 0.5 so the int cast rounds to
        // nearest, e.g. 10 at density 2.75 gives 27.5 + 0.5 = 28.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);

    }

}
