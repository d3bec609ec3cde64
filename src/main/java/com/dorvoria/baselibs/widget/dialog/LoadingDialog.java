/*
 * Shows a Lottie animation in a centered, wrap-content dialog with a translucent theme. The
 * animation plays once the dialog is shown and is cancelled before it is dismissed. onCreate must
 * inflate the layout before the animation view can be found. Until then, show and dismiss skip the
 * animation.
 */
package com.dorvoria.baselibs.widget.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvoria.baselibs.R;

public class LoadingDialog extends AlertDialog {
    private LottieAnimationView ivLoading;

    public LoadingDialog(@NonNull Context context) {
        // Wraps the caller's context and applies the TranslucentDialog theme.
        this(new ContextWrapper(context), R.style.TranslucentDialog);
    }

    public LoadingDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // The window attributes are changed only after setContentView. A tap outside leaves the
        // dialog open, but cancelable is not changed here, so back can still close it.
        setDialogStyle();
        initView();
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        ivLoading = findViewById(R.id.iv_loading);
    }

    @Override
    public void show() {
        // The first show creates the dialog and runs onCreate, so ivLoading is set by the time it
        // is checked.
        super.show();
        if (ivLoading != null) {
            ivLoading.playAnimation();
        }
    }

    @Override
    public void dismiss() {
        // ivLoading is still null if the dialog was never shown.
        if (ivLoading != null) {
            ivLoading.cancelAnimation();
        }
        // Any exception from the platform dismiss is printed and swallowed, so callers never
        // receive it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
