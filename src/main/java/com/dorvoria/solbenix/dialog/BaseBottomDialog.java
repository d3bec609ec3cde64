/*
 * Specializes BaseDialog to sit at the bottom of the screen with the BottomDialog_Anim window
 * animation. Subclasses supply a layout id, or build wraps a bare layout id in an anonymous
 * instance. The public constructors default to cancelable by back key and outside touch.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.dorvoria.solbenix.R;

public abstract class BaseBottomDialog extends BaseDialog {


    public BaseBottomDialog(Context context) {
        super(context, R.style.MJDialog_Style);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public BaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Uses ActionSheetDialogStyle instead of MJDialog_Style, and applies cancelable to the back
     * key and to outside touch alike.
     */
    protected BaseBottomDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.ActionSheetDialogStyle);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setOnCancelListener(cancelListener);
    }

    public static BaseBottomDialog build(Context context, final int layoutId, boolean isCancelable) {
        // Wrapping in AppTheme makes the inflated layout resolve the app theme's attributes
        // whatever theme the passed context carries.
        context = new ContextThemeWrapper(context, R.style.AppTheme);
        BaseBottomDialog baseDialog = new BaseBottomDialog(context) {

            @Override
            protected int getLayoutId() {
                return layoutId;
            }

        };
        // These override the cancelable defaults set by the constructor.
        baseDialog.setCancelable(isCancelable);
        baseDialog.setCanceledOnTouchOutside(isCancelable);
        return baseDialog;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.BottomDialog_Anim;
    }
}
