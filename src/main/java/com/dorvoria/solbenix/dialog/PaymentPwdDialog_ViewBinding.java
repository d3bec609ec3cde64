/*
 * Connects a PaymentPwdDialog to its layout. The constructor looks up the amount text, the code
 * input view and the number grid by id and stores them in the dialog's fields. It also wires the
 * close and forgot-password views so that their clicks reach the dialog's OnClick through a
 * debouncing listener. The two clickable views are kept in fields only so unbind can detach their
 * listeners, and unbind may run once per instance.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.codeview.VerificationCodeView;
import com.dorvoria.solbenix.R;

public class PaymentPwdDialog_ViewBinding implements Unbinder {
    private PaymentPwdDialog target;

    private View view7f090309;
    private View view7f09079f;

    @UiThread
    public PaymentPwdDialog_ViewBinding(PaymentPwdDialog target) {
        // With no root given, the dialog window's decor view is searched, so the dialog's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentPwdDialog_ViewBinding(final PaymentPwdDialog target, View source) {
        this.target = target;

        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.etPwdInput = Utils.findRequiredViewAsType(source, R.id.et_pwd_input, "field 'etPwdInput'", VerificationCodeView.class);
        target.rvNum = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'rvNum'", RecyclerView.class);
        // The lookup throws if the id is absent from source; the view is held so unbind can later
        // remove its listener.
        view7f090309 = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
        view7f090309.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view7f09079f = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'OnClick'");
        view7f09079f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentPwdDialog target = this.target;
        // target doubles as the bound flag: null means already unbound, so a repeat call fails at
        // once instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmount = null;
        target.etPwdInput = null;
        target.rvNum = null;

        // Removing the listeners stops further OnClick calls and drops the listeners' hold on the
        // dialog.
        view7f090309.setOnClickListener(null);
        view7f090309 = null;
        view7f09079f.setOnClickListener(null);
        view7f09079f = null;
    }
}
