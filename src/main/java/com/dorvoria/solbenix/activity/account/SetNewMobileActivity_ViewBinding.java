/*
 * Connects SetNewMobileActivity's fields and click handler to views under a root view. The
 * one-argument constructor uses the activity window's decor view as that root. The two-argument
 * constructor finds each required id, casts it to the field's type and stores it on the target. It
 * also routes taps on both buttons through a debouncing listener to OnClick. unbind reverses this
 * exactly once, nulling the fields and removing the click listeners.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.solbenix.R;

public class SetNewMobileActivity_ViewBinding implements Unbinder {
    private SetNewMobileActivity target;

    /**
     * Kept so that unbind can detach the listeners after the target's own fields have been nulled.
     */
    private View tvGetCodeView;
    private View tvConfirmView;

    public SetNewMobileActivity_ViewBinding(SetNewMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetNewMobileActivity_ViewBinding(final SetNewMobileActivity target, View source) {
        this.target = target;

        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", CustomClearEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", CustomClearEditText.class);
        // A required lookup fails with an error if the id is absent; the description string names
        // the field and method for that message.
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'OnClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'OnClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    }

    @Override
    public void unbind() {
        SetNewMobileActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMobile = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.tvConfirm = null;
        target.viewLine = null;
        target.viewLine2 = null;

        // Detaching the listeners stops a late tap from calling OnClick on an activity whose
        // fields are already null.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
