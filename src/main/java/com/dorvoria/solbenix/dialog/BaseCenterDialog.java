/*
 * Specializes BaseDialog to sit centered with the CenterDialog_Anim window animation. Every
 * constructor here uses MJDialogLoad_Style unless a theme is given. build creates an anonymous
 * instance for a layout id, with a transparent window and NullAnimationDialog animations.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.dorvoria.solbenix.R;

public abstract class BaseCenterDialog extends BaseDialog {

    public BaseCenterDialog(Context context) {
        super(context, R.style.MJDialogLoad_Style);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public BaseCenterDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Unlike the public constructors, cancelable here controls the back key and outside touch
     * together.
     */
    protected BaseCenterDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.MJDialogLoad_Style);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setOnCancelListener(cancelListener);
    }

    public static BaseCenterDialog build(Context context, final int layoutId, boolean isCancelable) {
        context = new ContextThemeWrapper(context, R.style.AppTheme);
        BaseCenterDialog baseDialog = new BaseCenterDialog(context) {

            @Override
            protected int getLayoutId() {
                return layoutId;
            }

        };
        baseDialog.setCancelable(isCancelable);
        baseDialog.setCanceledOnTouchOutside(isCancelable);
        // A transparent window background means only the layout's own background is drawn.
        baseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Replaces the CenterDialog_Anim set during construction, so dialogs made by build use
        // NullAnimationDialog.
        baseDialog.getWindow().setWindowAnimations(R.style.NullAnimationDialog);
        return baseDialog;
    }

    @Override
    protected void initView() {
        // Only delegates, so the inflation and styling order stays the same as in BaseDialog.
        super.initView();
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.CenterDialog_Anim;
    }
}
