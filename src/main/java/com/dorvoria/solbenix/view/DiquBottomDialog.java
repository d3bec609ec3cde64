/*
 * Hosts an AddressSelector's view in a dialog pinned to the bottom of the screen, full width and
 * 256dp high. Listener registration is passed on to the selector. The static show methods instead
 * build, show and return the library's own BottomDialog, not this class.
 */
package com.dorvoria.solbenix.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;

import com.dorvoria.baselibs.utils.DensityUtil;

public class DiquBottomDialog extends Dialog {

    private AddressSelector selector;

    public DiquBottomDialog(Context context, AddressSelector selector) {
        super(context);

        // Every constructor ends in init, so selector must be non-null, because init calls
        // selector.getView() at once.
        init(context, selector);
    }

    public DiquBottomDialog(Context context, int themeResId, AddressSelector selector) {
        super(context, themeResId);

        init(context, selector);
    }

    public DiquBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, AddressSelector selector) {
        super(context, cancelable, cancelListener);

        init(context, selector);
    }

    public static BottomDialog show(Context context) {
        return show(context, null);
    }

    public static BottomDialog show(Context context, OnAddressSelectedListener listener) {
        BottomDialog dialog = new BottomDialog(context);
        dialog.setOnAddressSelectedListener(listener);
        dialog.show();
        return dialog;
    }

    private void init(Context context, AddressSelector selector) {
        this.selector = selector;
        setContentView(selector.getView());

        Window mWindow = getWindow();
        // 修改底部dialog的宽度，使其充满全屏幕
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A fixed 256dp, converted to pixels for this context's density, for example 768px at a
        // density of 3.
        lp.height = DensityUtil.dip2px(context,256);
        mWindow.setAttributes(lp);
        //设置底部dialog的gravity
        mWindow.setGravity(Gravity.BOTTOM);

    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        // Passes the listener on to the selector, and the dialog itself keeps no listener.
        selector.setOnAddressSelectedListener(listener);
    }
}
