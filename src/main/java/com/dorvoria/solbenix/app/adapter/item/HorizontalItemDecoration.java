/*
 * Gives each cell half the gap on every side, so two neighbours sit a full gap apart while the
 * outer edges get half; an odd pixel count loses one, with 15 giving 7 a side.
 */
package com.dorvoria.solbenix.app.adapter.item;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.solbenix.tframework.utils.Utils;

/**
 * Even gaps of space dp around the cells of a grid.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public HorizontalItemDecoration(int space, Context context) {
        half = Utils.pxFromDip(context, space) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
