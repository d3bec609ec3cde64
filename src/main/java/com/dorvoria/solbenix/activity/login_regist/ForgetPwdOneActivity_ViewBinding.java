/*
 * Binds ForgetPwdOneActivity's title bar, heading text, phone field, divider view and login button
 * by id, and routes login clicks to a no-argument onClick; unbind clears them once. The login
 * button is both a field on the activity and a click source, so it is looked up once and cast, and
 * the raw view is kept here for unbind.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.TextView;
import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class ForgetPwdOneActivity_ViewBinding implements Unbinder {
  private ForgetPwdOneActivity target;

  private View view_tv_login;

  public ForgetPwdOneActivity_ViewBinding(ForgetPwdOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdOneActivity_ViewBinding(final ForgetPwdOneActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvZhmm = Utils.findRequiredViewAsType(source, R.id.tv_zhmm, "field 'tvZhmm'", TextView.class);
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", CustomClearEditText.class);
    // Bound as a plain View, so any view type under that id passes the type check.
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.viewLine, "field 'viewLine'", View.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view_tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, matching onClick's empty parameter list.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvZhmm = null;
    target.evPhone = null;
    target.viewLine = null;
    target.tvLogin = null;

    view_tv_login.setOnClickListener(null);
    view_tv_login = null;
  }
}
