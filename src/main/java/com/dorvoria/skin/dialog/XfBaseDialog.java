/*
 * Dialog base that shows and dismisses only while XfActivityUtil.isDialogContextExist accepts the
 * construction context, swallowing any exception from either call. Instances start non-cancelable.
 * setDialogWidth is an empty hook the constructor calls, so a subclass override runs before the
 * subclass's own fields are assigned.
 */
package com.dorvoria.skin.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dorvoria.skin.R;
import com.dorvoria.skin.utils.XfActivityUtil;


public class XfBaseDialog extends Dialog {
    private final Context mActivity;

    public XfBaseDialog(Context context) {
        this(context, R.style.XfStyleDialog);
    }

    public XfBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mActivity = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setDialogWidth();
    }

    public void setDialogWidth() {

    }

    @Override
    public void dismiss() {
        if (XfActivityUtil.isDialogContextExist(mActivity)) {
            try {
                super.dismiss();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void show() {
        if (XfActivityUtil.isDialogContextExist(mActivity)) {
            try {
                super.show();
            } catch (Exception e) {

            }
        }
    }
}
