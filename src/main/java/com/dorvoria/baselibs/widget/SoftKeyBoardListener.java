/*
 * Registers a global layout listener on the window's decor view in the constructor and compares
 * each visible frame height with the last one seen. A drop of more than 200 px is reported as the
 * keyboard showing, a rise of more than 200 px as hiding, and any smaller change goes to
 * onKeyBoardChange for subclasses.
 */
package com.dorvoria.baselibs.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

/**
 * Reports the soft keyboard opening and closing from changes of the window's visible height.
 */
public class SoftKeyBoardListener {
    /**
     * A threshold in raw pixels, not dp.
     */
    private static final int KEYBOARD_MIN_HEIGHT = 200;
    /**
     * 0 until the first layout; that first height is only recorded, never reported.
     */
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        this(activity.getWindow());
    }

    public SoftKeyBoardListener(Window window) {
        View rootView = window.getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            if (visibleHeight == 0) {
                visibleHeight = height;
                return;
            }
            if (visibleHeight == height) {
                return;
            }
            // E.g. 1920 to 1100 gives 820, above 200, so keyBoardShow; 1100 back to 1920 gives
            // -820, so keyBoardHide.
            int diff = visibleHeight - height;
            // Updated before the callbacks, so each change is measured against the previous
            // layout.
            visibleHeight = height;
            if (diff > KEYBOARD_MIN_HEIGHT) {
                if (listener != null) listener.keyBoardShow();
            } else if (diff < -KEYBOARD_MIN_HEIGHT) {
                if (listener != null) listener.keyBoardHide();
            } else {
                onKeyBoardChange();
            }
        });
    }

    /** The visible height changed by less than a keyboard, e.g. the keyboard switched layout. */
    protected void onKeyBoardChange() {
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow();

        void keyBoardHide();
    }
}
