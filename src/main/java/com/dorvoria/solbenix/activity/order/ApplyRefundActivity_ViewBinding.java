/*
 * Binds ApplyRefundActivity's eight view fields to views found by id and sets them back to null on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root view. unbind works only once; afterwards the activity's
 * view fields are null.
 */
package com.dorvoria.solbenix.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // Delegates with the window's decor view as the root, so every lookup covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent or the view is
    // not of the given class, and the quoted field name identifies it in that error.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.ctvConfirm = Utils.findRequiredViewAsType(source, R.id.ctv_confirm, "field 'ctvConfirm'", CustomTextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.etRefundName = Utils.findRequiredViewAsType(source, R.id.et_refund_name, "field 'etRefundName'", EditText.class);
    target.etRefundPhone = Utils.findRequiredViewAsType(source, R.id.et_refund_phone, "field 'etRefundPhone'", EditText.class);
    target.llRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason, "field 'llRefundReason'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first marks the binding as cleared before the fields are
    // reset.
    this.target = null;

    target.headbarview = null;
    target.statusView = null;
    target.ctvConfirm = null;
    target.tvRefundMoney = null;
    target.tvReason = null;
    target.etRefundName = null;
    target.etRefundPhone = null;
    target.llRefundReason = null;
  }
}
