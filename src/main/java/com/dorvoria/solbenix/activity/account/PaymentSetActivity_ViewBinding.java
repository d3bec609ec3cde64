/*
 * Hooks the two settings rows of PaymentSetActivity to its OnClick method through debounced click
 * listeners, keeping the row views so unbind can detach them; no view is stored on the activity
 * itself.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class PaymentSetActivity_ViewBinding implements Unbinder {
  private PaymentSetActivity target;

  private View rlModifyPwdView;

  private View rlForgetPwdView;

  public PaymentSetActivity_ViewBinding(PaymentSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentSetActivity_ViewBinding(final PaymentSetActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "method 'OnClick'");
    rlModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forget_pwd, "method 'OnClick'");
    rlForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Detaching the listeners drops their reference to the activity.
    rlModifyPwdView.setOnClickListener(null);
    rlModifyPwdView = null;
    rlForgetPwdView.setOnClickListener(null);
    rlForgetPwdView = null;
  }
}
