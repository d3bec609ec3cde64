/*
 * Assigns PaymentPwdActivity's title bar, prompt text, code input and keypad list from the layout.
 * No click handlers are bound here; the activity installs its own listeners in initData.
 */
package com.dorvoria.solbenix.activity.payment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.codeview.VerificationCodeView;
import com.dorvoria.solbenix.R;

public class PaymentPwdActivity_ViewBinding implements Unbinder {
  private PaymentPwdActivity target;

  public PaymentPwdActivity_ViewBinding(PaymentPwdActivity target) {
    // Looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentPwdActivity_ViewBinding(final PaymentPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // type differs.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvPwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_pwd_title, "field 'tvPwdTitle'", TextView.class);
    target.etPwdInput = Utils.findRequiredViewAsType(source, R.id.et_pwd_input, "field 'etPwdInput'", VerificationCodeView.class);
    target.rvNum = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'rvNum'", RecyclerView.class);
  }

  /**
   * Only nulls the four fields, since there are no listeners to remove.
   */
  @Override
  public void unbind() {
    PaymentPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPwdTitle = null;
    target.etPwdInput = null;
    target.rvNum = null;
  }
}
