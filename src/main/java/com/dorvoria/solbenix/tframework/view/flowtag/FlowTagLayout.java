/*
 * A ViewGroup that places adapter-supplied children left to right and starts a new row when the
 * next child would overflow the width. setAdapter registers a data observer, so each
 * notifyDataSetChanged discards and rebuilds every child. Each child's click is forwarded to the
 * tag listener together with its position. onMeasure and onLayout apply the same wrapping rule, so
 * the measured size matches the rows that are placed.
 */
package com.dorvoria.solbenix.tframework.view.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 流式标签布局：子视图从左到右排列，放不下就换行；子视图由适配器提供。
 */
public class FlowTagLayout extends ViewGroup {
    private ListAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter stops it from triggering rebuilds here. adapter must
        // not be null, because it is registered without a check.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reload();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    private void reload() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // This final copy is what the anonymous listener captures. The position is fixed when
            // the views are built and stays correct until the next reload.
            final int position = i;
            final View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) onTagClickListener.onItemClick(FlowTagLayout.this, child, position);
                }
            });
            // The margins stay 0, and neither measuring nor layout here reads them.
            addView(child, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The usable row width. With an UNSPECIFIED spec this size may be 0, and then each child
        // after the first starts its own row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A row breaks only when it already holds a child, so a child wider than maxWidth
            // still gets a row to itself. With maxWidth 300 and widths 120, 120, 120, the third
            // child would reach 360, which is over 300, so it starts row two at x=0.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight;
                x = lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            // width tracks the widest row.
            width = Math.max(width, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is all completed rows plus the height of the last row, plus padding.
        // resolveSize then applies the parent's constraint.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // These are local coordinates. x starts at the left padding, so this is the same wrapping
        // test as in onMeasure, shifted by the padding.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            // Children keep their measured size, and each row is aligned to its top.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
