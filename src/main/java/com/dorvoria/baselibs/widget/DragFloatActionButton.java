/*
 * A floating action button that the user can drag inside its parent; when released after a drag,
 * it slides to a fixed inset from the nearer side edge. Touch handling keeps the last and the down
 * raw coordinates between events. Each move shifts the view by the change since the last event and
 * clamps it inside the parent, below the status bar height and above the navigation bar height. A
 * drag consumes the whole gesture, so only a tap reaches the normal click handling.
 */
package com.dorvoria.baselibs.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorvoria.baselibs.utils.DensityUtil;

public class DragFloatActionButton extends FloatingActionButton {
    /**
     * lastX/lastY track the previous event for per-move deltas; downX/downY keep the down point
     * for measuring drag distance.
     */
    private int    lastX;
    private int    lastY;
    private int    downX;
    private int    downY;
    private boolean isDrag;

    /**
     * The parent size is captured on each ACTION_DOWN and used as the drag bounds until the next
     * one.
     */
    private int parentWidth;
    private int parentHeight;

    private ViewGroup parent;
    private int statusHeight;
    private int virtualHeight;

    public DragFloatActionButton(Context context) {
        super(context);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // Top and bottom insets for vertical clamping, read once at construction.
        statusHeight = DensityUtil.getStatusBarHeight(getContext());
        virtualHeight = DensityUtil.getNavBarHeight(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                setAlpha(0.9f);
                setPressed(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = downX = rawX;
                lastY = downY = rawY;

                if (getParent() != null){
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                setAlpha(0.9f);
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                // 移动距离大于2，视为滑动
                int distance = (int) Math.sqrt((rawX - downX) * (rawX - downX) + (rawY - downY) * (rawY - downY));
                // A move of more than 2 px from the down point, in one event or over several,
                // marks a drag. The flag stays set until the next ACTION_DOWN.
                if (distance > 2 && !isDrag) {
                    // For example, from a down at (100, 100), a pointer at (102, 102) gives
                    // sqrt(8), which truncates to 2 and is not a drag; (103, 102) gives 3 and is
                    // one.
                    isDrag = true;
                }

                // Raw screen deltas are added to the view's own position, so the view follows the
                // finger wherever the parent sits on screen.
                float x = getX() + dx;
                float y = getY() + dy;
                //检测左边
                if (x < 0) {
                    // For example, with a parent 1080 px wide and a 150 px button, x is held
                    // between 0 and 930.
                    x = 0;
                } else if (x > parentWidth - getWidth()) {
                    //检测右边
                    x = parentWidth - getWidth();
                }
                //检测上部和底部
                if (y < statusHeight) {
                    // Vertically, the button stays between statusHeight and parentHeight minus its
                    // own height minus virtualHeight.
                    y = statusHeight;
                } else if (y + getHeight() > parentHeight - virtualHeight) {
                    y = parentHeight - getHeight() - virtualHeight;
                }
                setX(x);
                setY(y);

                //记录坐标
                lastX = rawX;
                lastY = rawY;
                break;

            case MotionEvent.ACTION_UP:
                if (isDrag){
                    setPressed(false);
                    // The side is chosen by comparing the release point's raw screen x with half
                    // the parent width.
                    moveHide(rawX);
                }
                break;
            default:
                break;
        }

        // 拖拽时消费事件，否则交给父类处理
        if (isDrag) return true;
        // isDrag stays true through ACTION_UP, so the release of a drag is consumed too and no
        // click fires.
        return super.onTouchEvent(event);
    }

    /**
     * 靠边吸附
     */
    @SuppressWarnings("ObjectAnimatorBinding")
    private void moveHide(int rawX){
        // Both branches animate x for 500 ms with deceleration, to an inset of 20 dp from the
        // chosen edge; the right branch gives it as an offset from the current x. For example, if
        // 20 dp is 60 px, a 150 px button in a 1080 px parent ends at x = 870 on the right or x =
        // 60 on the left.
        if (rawX >= parentWidth/2){
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(parentWidth - getWidth() - getX() -
                            DensityUtil.dip2px(getContext(),20f)).start();
        }else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(),
                    DensityUtil.dip2px(getContext(),20f));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
        }
    }
}
