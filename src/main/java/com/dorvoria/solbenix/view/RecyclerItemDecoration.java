/*
 * Splits a row's total horizontal spacing evenly across its cells so every column keeps the same
 * content width; a top gap separates the rows.
 */
package com.dorvoria.solbenix.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: itemSpaceLeft at the outer left and right, itemSpaceCenter between columns and
 * above every row but the first.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final int itemSpaceLeft;
    private final int itemSpaceCenter;
    private final int spanCount;

    public RecyclerItemDecoration(int itemSpaceLeft, int itemSpaceCenter, int spanCount) {
        this.itemSpaceLeft = itemSpaceLeft;
        this.itemSpaceCenter = itemSpaceCenter;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position keeps zero offsets.
        if (position < 0) return;
        int column = position % spanCount;
        // Each cell takes an equal share of all the horizontal space: left 20, center 10 and 3
        // columns give a total of 60 and 20 each, so the offsets are (20,0), (10,10), (0,20).
        int total = itemSpaceLeft * 2 + itemSpaceCenter * (spanCount - 1);
        int each = total / spanCount;
        outRect.left = itemSpaceLeft + column * itemSpaceCenter - column * each;
        outRect.right = each - outRect.left;
        if (position >= spanCount) outRect.top = itemSpaceCenter;
    }
}
