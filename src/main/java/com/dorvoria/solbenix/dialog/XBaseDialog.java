/*
 * Supplies the shared setup for layout-driven AlertDialogs built with the CommonDialog style.
 * onCreate inflates the subclass's layout, binds its annotated views, and applies its cancel rule
 * to both the back press and an outside touch. It then stretches the window to full width with
 * content height, places it by the subclass's gravity, and lets the keyboard show when editing is
 * enabled. The four abstract hooks are each read once, during onCreate.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;

/**
 * Base of the layout-driven dialogs: sets getLayoutId(), binds ButterKnife, places the window by getGravity().
 */
public abstract class XBaseDialog extends AlertDialog {

    public XBaseDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views are looked up in the window that the
        // layout has just filled.
        ButterKnife.bind(this);
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCancelable());
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(getGravity());
        // AlertDialog keeps the soft keyboard away unless this flag is cleared
        if (enableEdit()) window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    public abstract int getLayoutId();

    public abstract boolean enableEdit();

    public abstract int getGravity();

    public abstract boolean isCancelable();
}
