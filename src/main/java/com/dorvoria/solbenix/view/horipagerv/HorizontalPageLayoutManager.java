/*
 * Places every item at once in a grid of pages, each as wide as the padded list, and scrolls by
 * shifting all children through a tracked offsetX instead of recycling views. onLayoutChildren
 * positions each item from its page and slot minus offsetX, scrollHorizontallyBy clamps and
 * applies deltas, and the compute methods report offsetX against the total page width so
 * scrollbars and PagingScrollHelper can read it. offsetX is the shared state and is kept within
 * 0..maxOffset.
 */
package com.dorvoria.solbenix.view.horipagerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns (row by row within a page), pages side by side.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    /**
     * Pixels scrolled from the start of the first page; it survives relayouts and is clamped to
     * the current item count.
     */
    private int offsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure is off, so the onMeasure below decides the height.
        return false;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageCount() {
        // Ceiling division: 10 items with 2 rows of 4 give (10 + 7) / 8 = 2 pages.
        return (getItemCount() + rows * columns - 1) / (rows * columns);
    }

    private int maxOffset() {
        // The start of the last page is the farthest scroll; one page or none gives 0.
        return Math.max(0, (pageCount() - 1) * pageWidth());
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // Only a non-exact height is computed; an exact one is used as given.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            height = getPaddingTop() + getPaddingBottom();
            if (state.getItemCount() > 0) {
                // The first item's height is used for every row: it is measured at one column's
                // width and multiplied by the rows actually filled, so 3 items in 4 columns fill
                // one row.
                View child = recycler.getViewForPosition(0);
                int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
                child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += child.getMeasuredHeight() * Math.min(rows, (state.getItemCount() + columns - 1) / columns);
                // The measured view goes back to the recycler so layout can obtain it again.
                recycler.recycleView(child);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and added again on each layout, so every item is bound and
        // attached, not only the visible ones.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            offsetX = 0;
            return;
        }
        // Clamping keeps the offset valid after items were removed and pages dropped.
        offsetX = Math.min(offsetX, maxOffset());
        int itemWidth = pageWidth() / columns;
        // Each cell is exactly one column wide and one row tall within the padded area, whatever
        // the item's own size.
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / (rows * columns), index = i % (rows * columns);
            // With page width 400, 4 columns and offsetX 0, item 9 at 8 per page is page 1, slot
            // 1, so left = padding + 400 + 100.
            int left = getPaddingLeft() + page * pageWidth() + (index % columns) * itemWidth - offsetX;
            int top = getPaddingTop() + (index / columns) * itemHeight;
            View child = recycler.getViewForPosition(i);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxOffset(), offsetX + dx));
        int delta = target - offsetX;
        // Children move by the negative delta, and the returned delta tells RecyclerView how much
        // was consumed, so 0 at either end stops the scroll.
        offsetChildrenHorizontal(-delta);
        offsetX = target;
        return delta;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the page holding the position, clamped, then lays out again:
        // position 9 at 8 per page with width 400 gives offset 400.
        offsetX = Math.min(maxOffset(), position / (rows * columns) * pageWidth());
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // The range is the width of all pages, so offset over range matches the page shown.
        return pageCount() * pageWidth();
    }
}
