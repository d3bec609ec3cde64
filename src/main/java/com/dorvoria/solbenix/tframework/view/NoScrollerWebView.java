/*
 * A WebView from the com.tencent.smtt SDK that hands generic motion events, such as mouse-wheel
 * scrolls, to a callback when one is set, instead of handling them itself.
 */
package com.dorvoria.solbenix.tframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

/**
 * 不自己滚动的WebView：滚轮等事件交给回调（外层的滚动视图）处理。
 */
public class NoScrollerWebView extends WebView {
    /**
     * While this is null, the WebView's own handling is used.
     */
    private GenericMotionCallback callback;

    public NoScrollerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(GenericMotionCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // The callback's return value is reported as whether the event was consumed.
        return callback != null ? callback.onGenericMotionEvent(event) : super.onGenericMotionEvent(event);
    }

    public interface GenericMotionCallback {
        boolean onGenericMotionEvent(MotionEvent event);
    }
}
