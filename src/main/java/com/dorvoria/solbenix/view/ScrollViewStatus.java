/*
 * A NestedScrollView that reports scroll offsets and whether a finger is down to one
 * OnScrollChanged listener, leaving scrolling itself to the parent class.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class ScrollViewStatus extends NestedScrollView {

    private OnScrollChanged mOnScrollChanged;


    public ScrollViewStatus(Context context) {
        this(context, null);
    }

    public ScrollViewStatus(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ScrollViewStatus(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChanged != null) {
            mOnScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }


    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        this.mOnScrollChanged = onScrollChanged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down and move report true and up and cancel report false; other actions report nothing,
        // and the event always goes on to the parent, whose result is returned unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mOnScrollChanged != null) {
                    mOnScrollChanged.onTouch(true);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnScrollChanged != null) {
                    mOnScrollChanged.onTouch(false);
                }
                break;
            default:
                break;

        }

        return super.onTouchEvent(ev);


    }

    /**
     * 滑动
     */
    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);

        /**
         * Receives true while a finger is down or moving and false once it lifts or the gesture is
         * cancelled.
         */
        void onTouch(boolean isScroll);
    }
}
