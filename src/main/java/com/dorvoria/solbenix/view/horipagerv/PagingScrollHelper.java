/*
 * Snaps a horizontal list to page boundaries. The scroll listener records the offset when a drag
 * starts and, when scrolling stops off a boundary, smooth-scrolls to the nearest page; the fling
 * listener replaces the fling with a move of one page in its direction from the drag's starting
 * page. startOffset is shared by both listeners, and setUpRecycleView must run before any of the
 * scroll methods.
 */
package com.dorvoria.solbenix.view.horipagerv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontally scrolling RecyclerView stop on whole pages (a page is the list's width).
 */
public class PagingScrollHelper {
    private RecyclerView recyclerView;
    private int startOffset;

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // With width 400 and a drag started at 800, a positive velocity goes to page 3 and
                // a negative one to page 1; returning true consumes the fling.
                int page = startOffset / Math.max(1, recyclerView.getWidth()) + Integer.signum(velocityX);
                scrollToPage(Math.max(0, page));
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startOffset = rv.computeHorizontalScrollOffset();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int width = Math.max(1, rv.getWidth());
                    int offset = rv.computeHorizontalScrollOffset();
                    // Rounding picks the closer page: offset 650 with width 400 rounds 1.625 to
                    // page 2.
                    if (offset % width != 0) scrollToPage(Math.round((float) offset / width));
                }
            }
        });
    }

    /** The layout manager is read when scrolling; nothing to cache. */
    public void updateLayoutManager() {
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null) recyclerView.scrollToPosition(position);
    }

    private void scrollToPage(int page) {
        int width = recyclerView.getWidth();
        // The distance is relative to the current offset, so it works from any position.
        recyclerView.smoothScrollBy(page * width - recyclerView.computeHorizontalScrollOffset(), 0);
    }
}
