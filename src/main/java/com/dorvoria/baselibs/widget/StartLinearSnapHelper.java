/*
 * Changes LinearSnapHelper for horizontal layouts: the snap distance is the target's start minus
 * the padded start, and the target is the first visible item, or the next one when less than half
 * of it shows. Other layout managers fall back to the parent; the OrientationHelper is cached and
 * rebuilt when the layout manager changes.
 */
package com.dorvoria.baselibs.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that an item lines up with the start edge.
 */
public class StartLinearSnapHelper extends LinearSnapHelper {
    private OrientationHelper helper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // For a manager that does not scroll horizontally both distances stay 0, so no snap scroll
        // happens.
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper h = getHelper(layoutManager);
            out[0] = h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        int first = lm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // When the last item is fully in view no snap happens, so the list can rest at its end.
        if (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
            return null;
        }
        View view = lm.findViewByPosition(first);
        OrientationHelper h = getHelper(layoutManager);
        // E.g. a 200 px item whose end is at 120 shows more than half and is snapped back into
        // place; with its end at 80 the next item is chosen.
        if (h.getDecoratedEnd(view) >= h.getDecoratedMeasurement(view) / 2 && h.getDecoratedEnd(view) > 0) {
            return view;
        }
        return lm.findViewByPosition(first + 1);
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }
}
