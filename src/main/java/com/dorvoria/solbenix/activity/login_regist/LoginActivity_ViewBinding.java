/*
 * Binds LoginActivity's view fields and its shared onClick handler to views found under a root
 * view, and undoes both in unbind. The one-argument constructor binds against the activity's
 * window decor view. Every lookup is required, so a missing id or a view of the wrong type fails
 * during construction with a message naming the field and method. Six views get both a field and a
 * DebouncingOnClickListener that calls onClick, while titleBar, evPhone, etPassword and
 * cbAgreement are only assigned.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * One field per clickable view, kept only so that unbind can remove each listener. They are
     * set in the constructor in the same order the clicks are bound.
     */
    private View view2131232619;
    private View view2131232603;
    private View view2131232437;
    private View view2131232247;
    private View view2131232357;
    private View view2131232468;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
        target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // Where a view needs both a field and a click handler, findRequiredView and then castView
        // look it up once and then check it against TextView.
        view = Utils.findRequiredView(source, R.id.tv_xianshi, "field 'tvXianshi' and method 'onClick'");
        target.tvXianshi = Utils.castView(view, R.id.tv_xianshi, "field 'tvXianshi'", TextView.class);
        view2131232619 = view;
        // Every click listener forwards to the same onClick, which tells the buttons apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // cbAgreement gets no listener here; LoginActivity sets its checked listener itself in
        // addListener.
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onClick'");
        target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
        view2131232603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onClick'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        view2131232437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        view2131232247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view2131232357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
        target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
        view2131232468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of running again, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are cleared, LoginActivity code that null-checks tvLogin or tvUserAgreement
        // skips its work.
        target.titleBar = null;
        target.evPhone = null;
        target.etPassword = null;
        target.tvXianshi = null;
        target.cbAgreement = null;
        target.tvUserAgreement = null;
        target.tvPrivacyPolicy = null;
        target.tvForgetPwd = null;
        target.tvLogin = null;
        target.tvRegist = null;

        // Listeners are removed as well as references, so a tap on a view that outlives the
        // binding no longer reaches the activity.
        view2131232619.setOnClickListener(null);
        view2131232619 = null;
        view2131232603.setOnClickListener(null);
        view2131232603 = null;
        view2131232437.setOnClickListener(null);
        view2131232437 = null;
        view2131232247.setOnClickListener(null);
        view2131232247 = null;
        view2131232357.setOnClickListener(null);
        view2131232357 = null;
        view2131232468.setOnClickListener(null);
        view2131232468 = null;
    }
}
