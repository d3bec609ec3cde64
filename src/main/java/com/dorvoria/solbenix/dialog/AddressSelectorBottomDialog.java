/*
 * Bottom-sheet dialog whose whole content is an AddressSelector's view. Both constructors run
 * init, which builds the selector and pins the window full-width and 256dp tall at the bottom of
 * the screen. Address choices go to the listener passed to setOnAddressSelectedListener.
 */
package com.dorvoria.solbenix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;

import com.dorvoria.solbenix.R;

import mlxy.utils.Dev;

public class AddressSelectorBottomDialog extends Dialog {
    private AddressSelector selector;

    public AddressSelectorBottomDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public AddressSelectorBottomDialog(Context context, boolean cancelable,
                                       DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // The AppTheme-wrapped context is used only to convert the height to pixels; the selector
        // itself gets the raw context.
        final ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.AppTheme);
        this.selector = new AddressSelector(context);

        // Content is set before the window attributes are changed.
        setContentView(selector.getView());

        final Window window = getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A fixed height, so the selector's content must fit in 256dp.
        layoutParams.height = Dev.dp2px(wrapper, 256.0F);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        // The selector always exists here, because every constructor runs init.
        selector.setOnAddressSelectedListener(onAddressSelectedListener);
    }
}
