/*
 * On every draw, finds the nearest sticky-type item at or above the first visible row and tells
 * the container to show it. It then works out how far the next head pushes it up. The listener
 * gets that offset, or onInVisible when there is no visible row or no head above it. Only lists
 * with a LinearLayoutManager are handled.
 */
package com.dorvoria.solbenix.view.stickyheader;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the head (items of the given view type) of the group at the top of the list in the
 * {@link StickyHeadContainer}; the next head pushes it up.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeadContainer container;
    private final int stickyHeadType;
    private OnStickyChangeListener listener;

    public StickyItemDecoration(StickyHeadContainer container, int stickyHeadType) {
        this.container = container;
        this.stickyHeadType = stickyHeadType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Other layout managers have no findFirstVisibleItemPosition, so for them nothing is drawn
        // or reported.
        if (adapter == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int headPosition = -1;
        // Walks backwards from the first visible row. Math.min keeps the index inside the adapter
        // if the count has shrunk. With an empty adapter, or first at -1, the loop does not run
        // and the listener gets onInVisible.
        for (int i = Math.min(first, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == stickyHeadType) {
                headPosition = i;
                break;
            }
        }
        if (first >= 0 && headPosition != -1) {
            container.onDataChange(headPosition);
            // Probes the child at mid-width just past the head's bottom edge, which is the row the
            // head currently overlaps.
            View below = parent.findChildViewUnder(c.getWidth() / 2f, container.getChildHeight() + 0.01f);
            int offset = 0;
            // Only a sticky-type row that has started sliding under the head pushes it. For
            // example, with a head 60 px tall and the next head's top at 40, the offset is 40 - 60
            // = -20.
            if (below != null && below.getTop() > 0) {
                int position = parent.getChildAdapterPosition(below);
                if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == stickyHeadType) {
                    offset = below.getTop() - container.getChildHeight();
                }
            }
            if (listener != null) listener.onScrollable(offset);
        } else if (listener != null) {
            listener.onInVisible();
        }
    }
}
