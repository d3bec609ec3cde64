/*
 * Keeps its own reference to the wider listener and also hands it to the base class, which reports
 * show and hide; smaller height changes reach keyBoardChange through the onKeyBoardChange hook.
 */
package com.dorvoria.baselibs.widget;

import android.app.Activity;

/**
 * {@link SoftKeyBoardListener} that also reports keyboard height changes while it is open.
 */
public class SoftKeyBoardChangeListener extends SoftKeyBoardListener {
    private OnSoftKeyBoardChangeListener changeListener;

    public SoftKeyBoardChangeListener(Activity activity) {
        super(activity);
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        changeListener = listener;
        // Without this the base listener stays unset and show and hide are never reported.
        super.setOnSoftKeyBoardChangeListener(listener);
    }

    @Override
    protected void onKeyBoardChange() {
        if (changeListener != null) {
            changeListener.keyBoardChange();
        }
    }

    public interface OnSoftKeyBoardChangeListener extends SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
        void keyBoardChange();
    }
}
