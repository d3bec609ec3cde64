/*
 * A ProgressDialog showing the given message that a touch outside it does not dismiss.
 */
package com.dorvoria.solbenix.tframework.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的进度框，显示传入的文字。
 */
public class MyProgressDialog extends ProgressDialog {
    public MyProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCanceledOnTouchOutside(false);
    }
}
