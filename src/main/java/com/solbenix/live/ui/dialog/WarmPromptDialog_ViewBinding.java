/*
 * Connects WarmPromptDialog's fields to the views in its window and sends clicks on both buttons
 * to the dialog's OnClick. unbind undoes all of it. The one-argument constructor searches the
 * dialog's decor view, so the content view must already be set when it runs. Each required lookup
 * throws an exception naming the field when the id is missing or the view has the wrong type.
 */
package com.solbenix.live.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.live.R;
import com.dorvoria.baselibs.widget.CustomTextView;

public class WarmPromptDialog_ViewBinding implements Unbinder {
    private WarmPromptDialog target;
    private View viewf74;
    private View viewf75;

    @UiThread
    public WarmPromptDialog_ViewBinding(WarmPromptDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarmPromptDialog_ViewBinding(final WarmPromptDialog target, View source) {
        this.target = target;

        View view;
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ctv_cancel, "field 'ctvCancel' and method 'OnClick'");
        target.ctvCancel = Utils.castView(view, R.id.ctv_cancel, "field 'ctvCancel'", CustomTextView.class);
        viewf74 = view;
        // The debouncing listener drops a second click that arrives before its reset runs, which
        // keeps confirm from calling the listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_confirm, "field 'ctvConfirm' and method 'OnClick'");
        target.ctvConfirm = Utils.castView(view, R.id.ctv_confirm, "field 'ctvConfirm'", CustomTextView.class);
        viewf75 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WarmPromptDialog target = this.target;
        // A second call to unbind throws, because the first call clears target. Removing the
        // listeners stops the buttons from calling into the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHint = null;
        target.ctvCancel = null;
        target.ctvConfirm = null;

        viewf74.setOnClickListener(null);
        viewf74 = null;
        viewf75.setOnClickListener(null);
        viewf75 = null;
    }
}
