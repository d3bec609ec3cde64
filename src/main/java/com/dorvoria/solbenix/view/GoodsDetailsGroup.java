/*
 * Stacks a header and a scrolling content view in a FrameLayout and collapses the header as the
 * content moves up, with the header moving at half the content's speed. Vertical nested
 * pre-scrolls from the content, and drags that ViewDragHelper captures, move both views with
 * ViewCompat.offsetTopAndBottom. The content's top moves between an expanded position at
 * fixedHeight + collapseThreshold and a collapsed one at fixedHeight. Moves report a 0..1 progress
 * through ScrollListener.onScroll, and scrolling inside the content reports a section or item
 * through onSelect. scrollToTarget jumps to either end and can scroll a RecyclerView to a
 * position, and the scrollY and manualSelect fields let onLayout put the views back at their
 * current offsets. firstView and secondView are set by onFinishInflate only when there are exactly
 * two children.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.solbenix.R;

/**
 * As a NestedScrollingParent2, this group is offered each vertical scroll of the inner view before
 * the inner view consumes it, and onNestedPreScroll does the moving.
 */
public class GoodsDetailsGroup extends FrameLayout implements NestedScrollingParent2 {
    /**
     * Without attributes collapseThreshold stays 0, so the clamps leave no room to move and
     * progress can only be 0 or 1.
     */
    public GoodsDetailsGroup(Context context) {
        super(context);
        initView(context, null);
    }

    public GoodsDetailsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GoodsDetailsGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Records the accepted and stopped nested scrolls for the NestedScrollingParent2 callbacks
     * below.
     */
    private NestedScrollingParentHelper scrollHelper;
    private final int maxScrollY = 0;
    //第一个view可收缩的距离，由xml属性设置
    private int collapseThreshold = 0;
    //第二个view完全收起时的top
    private int fixedHeight = 0;
    //第一个view当前的top
    private int scrollY = 0;
    //是否使用手动滚动标志位
    private boolean manualSelect = false;

    /**
     * Drives drags that onInterceptTouchEvent lets through, and its callback keeps the content
     * moving twice as far as the header.
     */
    private ViewDragHelper dragHelper;

    private void initView(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GoodsDetailsGroup, 0, 0);
            // Read in pixels, with 0 when the attribute is absent.
            collapseThreshold = a.getDimensionPixelSize(R.styleable.GoodsDetailsGroup_collapseThreshold, 0);
            a.recycle();
        }
        // Children are drawn without clipping to their own bounds while they are offset.
        setClipChildren(false);
        scrollHelper = new NestedScrollingParentHelper(this);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View capturedChild, int activePointerId) {
                // Any child under the pointer can be captured, and clearing manualSelect lets
                // RecyclerView scroll reports resume.
                captureView = capturedChild;
                manualSelect = false;
                return true;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Progress comes from the content's current top, before the clamped move is
                // applied. Example: collapseThreshold 200, fixedHeight 300 and top 400 give 100,
                // reported as 0.5.
                if (listener != null && secondView != null) {
                    // This passes the same 0..1 fraction that callScrollCallback sends.
                    int progress = collapseThreshold + fixedHeight - secondView.getTop();
                    callScrollCallback(progress);
                }
                // Limits the second view's top to between fixedHeight and
                // fixedHeight + collapseThreshold, and the first view's to between
                // -collapseThreshold / 2 and 0.
                if (child == secondView) {
                    // With fixedHeight 300 and collapseThreshold 200, a requested top of 250
                    // becomes 300 and one of 600 becomes 500.
                    return Math.max(fixedHeight, Math.min(top, fixedHeight + collapseThreshold));
                }
                // Integer division truncates, so collapseThreshold 201 gives a lowest header top
                // of -100.
                int targetTop = Math.min(0, Math.max(top, -collapseThreshold / 2));
                return Math.min(collapseThreshold, targetTop);
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // The partner view is moved in a posted runnable that uses the dy captured from
                // this drag step.
                post(() -> {
                    if (firstView == changedView) {
                        if (secondView != null) {
                            if (dy < 0) {
                                // Moving up, the content moves by 2 * dy unless that would pass
                                // fixedHeight. Example: top 310, fixedHeight 300, dy -10 gives
                                // needMove -10, so the content moves by -10 and stops exactly at
                                // 300.
                                int needMove = secondView.getTop() - fixedHeight - Math.abs(dy) * 2;
                                //可能小于0
                                ViewCompat.offsetTopAndBottom(secondView, needMove > 0 ? dy * 2 : fixedHeight - secondView.getTop());
                            } else {
                                ViewCompat.offsetTopAndBottom(secondView, dy * 2);
                            }
                        }
                    } else {
                        if (firstView == null) {
                            return;
                        }
                        // Integer division truncates toward zero, so a content drag of 3 moves the
                        // header 1 and a drag of -1 moves it 0.
                        ViewCompat.offsetTopAndBottom(firstView, dy / 2);
                    }
                    if (firstView != null) {
                        // Kept current so a later onLayout restores this offset.
                        scrollY = firstView.getTop();
                    }
                });
            }
        });
    }

    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are not affected by the offsets this group applies to
                // itself or its children.
                downX = ev.getRawX();
                downY = ev.getRawY();
                manualSelect = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //横向滚动时不进行拦截，只有上下滚动才交给dragHelper判断
                float deltaX = Math.abs(ev.getRawX() - downX);
                float deltaY = Math.abs(ev.getRawY() - downY);
                if (deltaX > deltaY) {
                    return false;
                }
        }
        // ACTION_DOWN always reaches dragHelper so it can start tracking the pointer, and vertical
        // moves are intercepted only if dragHelper decides a drag has begun.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    private View captureView;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here once it has been intercepted.
        return true;
    }

    private View firstView;
    private View secondView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // With any other count the two child fields stay null, and the nested pre-scroll and drag
        // callbacks then skip the missing views.
        if (childCount != 2) {
            return;
        }
        firstView = getChildAt(0);
        secondView = getChildAt(1);
        manualSelect = false;
        // The lambda's scrollY parameter shadows the field, so the field is left unchanged by this
        // listener.
        if (secondView instanceof NestedScrollView) {
            ((NestedScrollView) secondView).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The index is that of the first section of the scroll view's content that is
                // partly visible, or 0 if none is.
                int index = findSuitableChild();
                if (listener != null) {
                    listener.onSelect(index);
                }
            });
        } else if (secondView instanceof RecyclerView) {
            RecyclerView recyclerViewFirstVisibleItem = (RecyclerView) secondView;
            recyclerViewFirstVisibleItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // Scrolls caused by scrollToTarget run with manualSelect set and are not
                        // reported. Touches, nested pre-scrolls and the already-collapsed jump
                        // clear it.
                        if (!manualSelect) {
                            //如果是通过界面滚动，而非手动滚动，则需要找到首个可见项回调出去
                            int index = linearLayoutManager.findFirstVisibleItemPosition();
                            if (listener != null) {
                                listener.onSelect(index);
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                }
            });
        }
    }

    private int findSuitableChild() {
        // Only called from the NestedScrollView listener, so the cast holds there.
        View content = ((NestedScrollView) secondView).getChildAt(0);
        int childCount = content instanceof ViewGroup ? ((ViewGroup) content).getChildCount() : 0;
        Rect rect = new Rect();
        // Children are checked in child order, and getLocalVisibleRect is true for the first one
        // with any part on screen.
        for (int i = 0; i < childCount; i++) {
            View child = ((ViewGroup) content).getChildAt(i);
            if (child.getLocalVisibleRect(rect)) {
                //局部可见，那么就用该child
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount != 2) {
            return;
        }
        // Computed once, while still 0. Example: a header measured at 500 with collapseThreshold
        // 200 gives fixedHeight 300, so the content sits at 500 when expanded and at 300 when
        // collapsed.
        if (fixedHeight == 0) {
            fixedHeight = firstView.getMeasuredHeight() - collapseThreshold;
        }
        // The group's height is the sum of both children. For example, a header of 500 and content
        // of 800 give 1300, room for the content fully below the header.
        int h = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            h += child.getMeasuredHeight();
        }
        setMeasuredDimension(getMeasuredWidth(), h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // When the bounds changed and no scrollToTarget jump is in progress, the FrameLayout
        // placement is kept. Otherwise the current offsets are written into the margins so a
        // relayout does not undo them.
        if (changed && !manualSelect) {
            return;
        }
        //重新布局后保持两个view当前的偏移
        int secondY = collapseThreshold + fixedHeight;
        int firstY = scrollY;
        FrameLayout.LayoutParams secondViewLayoutParams = (LayoutParams) secondView.getLayoutParams();
        // The content's top is twice the header's offset above the expanded position. Example:
        // scrollY -100 with 500 expanded gives 300, the collapsed top.
        secondViewLayoutParams.topMargin = secondY + firstY * 2;
        secondView.setLayoutParams(secondViewLayoutParams);
        FrameLayout.LayoutParams firstViewLayoutParams = (LayoutParams) firstView.getLayoutParams();
        firstViewLayoutParams.topMargin = firstY;
        firstView.setLayoutParams(firstViewLayoutParams);
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    private ScrollListener listener;

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Every nested scroll is accepted on any axis, after the helper's previous record is
        // cleared.
        scrollHelper.onStopNestedScroll(target);
        return true;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        scrollHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        scrollHelper.onStopNestedScroll(target, type);
    }

    /**
     * Unconsumed scroll is ignored, and all movement happens in onNestedPreScroll.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, int[] consumed, int type) {
        // A nested scroll counts as a user scroll, so RecyclerView position reports resume.
        manualSelect = false;
        if (secondView == null || firstView == null) {//data error
            return;
        }
        int secondTopMarginDistance = secondView.getTop() - fixedHeight;//介于0与collapseThreshold之间
        if (dy >= 0) {
            //收缩第一个view，第二个view上移
            boolean needScroll = false;
            if (secondTopMarginDistance == 0) {//已完全收起
                // Nothing is consumed, so the inner view scrolls its own content while progress
                // stays at 1.
                callScrollCallback(collapseThreshold);
            } else {
                // Example: 30 pixels left and dy 50 consume only 30.
                if (secondTopMarginDistance - dy < 0) {//第二个view不可再上移超过剩余距离
                    dy = secondTopMarginDistance;
                }
                needScroll = true;
            }
            if (needScroll) {
                consumed[0] = 0;
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(secondView, -dy);
                // Math.round rounds halves up, so dy 5 moves the header by -2 and the content by
                // -5.
                ViewCompat.offsetTopAndBottom(firstView, Math.round(-dy / 2.0f));
                callScrollCallback(collapseThreshold + fixedHeight - secondView.getTop());
            }
        } else {//dy<0
            if (secondTopMarginDistance == collapseThreshold) {//已完全展开
                // Nothing is consumed. The header is also set back to top 0 in case rounding left
                // it slightly off.
                int currTop = firstView.getTop();
                if (currTop != 0) {
                    ViewCompat.offsetTopAndBottom(firstView, -currTop);//保证置顶
                }
                callScrollCallback(collapseThreshold + fixedHeight - secondView.getTop());
                return;
            }
            // While the inner view can still scroll up, nothing is consumed. When |dy| exceeds the
            // content offset, both views move down by |dy| - offset, up to the fully expanded
            // position. Example: offset 10 and dy -30 give 20 for the second view and 10 for the
            // first.
            if (secondView.canScrollVertically(-1)) {
                int offset = 0;
                if (secondView instanceof NestedScrollView) {
                    offset = ((NestedScrollView) secondView).computeVerticalScrollOffset();
                } else if (secondView instanceof RecyclerView) {
                    offset = ((RecyclerView) secondView).computeVerticalScrollOffset();
                }
                //向下滑动>当前y值
                if (Math.abs(dy) > offset) {
                    int dis = Math.min(Math.abs(dy) - offset, collapseThreshold - secondTopMarginDistance);
                    ViewCompat.offsetTopAndBottom(secondView, dis);
                    ViewCompat.offsetTopAndBottom(firstView, Math.round(dis / 2.0f));
                    // This path updates scrollY directly and sends no onScroll callback.
                    scrollY = firstView.getTop();
                }
                //向下滑动< 当前y值，那么唯有等待
                return;
            } else {
                // Example: collapseThreshold 200, distance 180 and dy -30 give -10, so dy becomes
                // -20 and the views move down 20 and 10.
                if (collapseThreshold - secondTopMarginDistance + dy < 0) {//会超出完全展开的边界值
                    dy = secondTopMarginDistance - collapseThreshold;
                }
                consumed[0] = 0;
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(secondView, -dy);
                ViewCompat.offsetTopAndBottom(firstView, Math.round(-dy / 2.0f));
                callScrollCallback(collapseThreshold + fixedHeight - secondView.getTop());
            }
        }
    }

    private void callScrollCallback(int progress) {
        // Each reported step also refreshes the offset that onLayout restores.
        scrollY = firstView.getTop();
        if (listener != null) {
            // The pixel progress is normalized to 0..1, with 0 expanded and 1 collapsed. With
            // collapseThreshold 0, a positive progress gives 1 and any other progress gives 0.
            float progressFloat = collapseThreshold == 0 ? (progress > 0 ? 1 : 0) : progress * 1.0f / (collapseThreshold * 1.0f);
            // Clamped so listeners never see values outside 0..1.
            progressFloat = progressFloat > 1 ? 1 : progressFloat;
            progressFloat = progressFloat < 0 ? 0 : progressFloat;
            listener.onScroll(progressFloat);
        }
    }

    /**
     * Index 0 expands fully. Any other index collapses first if the content is not already at
     * fixedHeight. A RecyclerView is then scrolled to the position, while a NestedScrollView only
     * gets the offsets and callback.
     */
    public void scrollToTarget(int childIndex) {
        if (secondView == null) {
            return;
        }
        if (childIndex == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Set so the RecyclerView scroll that follows is not reported through
                    // onSelect, and so onLayout keeps these offsets.
                    manualSelect = true;
                    int currentTop = secondView.getTop();
                    // Distance down to the expanded top. The header goes straight back to top 0
                    // rather than half this distance.
                    int distance = collapseThreshold + fixedHeight - currentTop;
                    //完全展开
                    ViewCompat.offsetTopAndBottom(firstView, -firstView.getTop());
                    ViewCompat.offsetTopAndBottom(secondView, distance);
                    scrollY = firstView.getTop();
                    // The list scroll and callback run in a second post, after this runnable has
                    // applied the offsets.
                    GoodsDetailsGroup.this.post(new Runnable() {
                        @Override
                        public void run() {
                            if (secondView instanceof RecyclerView) {
                                ((RecyclerView) secondView).getLayoutManager().scrollToPosition(childIndex);
                            }
                            callScrollCallback(0);
                        }
                    });
                }
            });
        } else if (secondView.getTop() > fixedHeight) {
            post(new Runnable() {
                @Override
                public void run() {
                    manualSelect = true;
                    int currentTop = secondView.getTop();
                    // Example: top 500 and fixedHeight 300 give -200, so the content moves 200 up
                    // and the header 100.
                    int distance = fixedHeight - currentTop;
                    //完全收起
                    ViewCompat.offsetTopAndBottom(firstView, distance / 2);
                    ViewCompat.offsetTopAndBottom(secondView, distance);
                    scrollY = firstView.getTop();
                    GoodsDetailsGroup.this.post(new Runnable() {
                        @Override
                        public void run() {
                            if (secondView instanceof RecyclerView) {
                                ((RecyclerView) secondView).getLayoutManager().scrollToPosition(childIndex);
                            }
                            callScrollCallback(collapseThreshold);
                        }
                    });
                }
            });
        } else {
            if (secondView instanceof RecyclerView) {
                // Already collapsed, so only the list moves. manualSelect is cleared, so
                // onScrolled reports the new first visible item.
                manualSelect = false;
                ((RecyclerView) secondView).getLayoutManager().scrollToPosition(childIndex);
            }
        }
    }

    /**
     * onScroll receives a 0..1 fraction. onSelect
     * receives a list position or the index of a section in the scroll view's content.
     */
    public interface ScrollListener {
        /**
         * Called through callScrollCallback with the value already clamped to 0..1.
         */
        void onScroll(float progress);

        /**
         * From a RecyclerView this is the first visible position and can be -1 when none is
         * visible.
         */
        void onSelect(int index);
    }
}
