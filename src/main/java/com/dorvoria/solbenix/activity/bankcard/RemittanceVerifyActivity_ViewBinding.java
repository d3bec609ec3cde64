/*
 * Binds RemittanceVerifyActivity's hint text, amount field and submit button by id, and routes
 * submit clicks to its OnClick handler; unbind reverses this once. A missing view, or one of the
 * wrong type, makes the constructor throw rather than leave a field null.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.EditText;
import android.widget.TextView;
import com.dorvoria.solbenix.R;

public class RemittanceVerifyActivity_ViewBinding implements Unbinder {
  private RemittanceVerifyActivity target;

  /**
   * Held apart from target.tvSubmit so unbind can still remove the listener after the activity's
   * fields are nulled.
   */
  private View view_tv_submit;

  public RemittanceVerifyActivity_ViewBinding(RemittanceVerifyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RemittanceVerifyActivity_ViewBinding(final RemittanceVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvRemittanceHint = Utils.findRequiredViewAsType(source, R.id.tv_remittance_hint, "field 'tvRemittanceHint'", TextView.class);
    target.etPaymentAmount = Utils.findRequiredViewAsType(source, R.id.et_payment_amount, "field 'etPaymentAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'OnClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view_tv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemittanceVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemittanceHint = null;
    target.etPaymentAmount = null;
    target.tvSubmit = null;

    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;
  }
}
