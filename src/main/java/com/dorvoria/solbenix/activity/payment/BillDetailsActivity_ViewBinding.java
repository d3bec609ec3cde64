/*
 * Connects BillDetailsActivity's annotated fields and its OnClick handler to views found by id.
 * The constructor resolves the sixteen field views, then finds the three copy buttons. It keeps
 * each button in its own field and gives it a debounced listener that passes the clicked view to
 * target.OnClick. unbind throws if called twice, nulls every activity field, and removes and
 * forgets the three button listeners.
 */
package com.dorvoria.solbenix.activity.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
  private BillDetailsActivity target;

  /**
   * These button references are kept only so unbind can remove their listeners.
   */
  private View ctvCopyNameView;
  private View ctvCopyNumberView;
  private View tvCopyCodeView;

  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    // Uses the activity's decor view as the search root, so every id must exist somewhere in its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailsActivity_ViewBinding(final BillDetailsActivity target, View source) {
    this.target = target;

    // Each description string goes into the exception raised when that id is missing or its view
    // has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.multiple_state_view, "field 'statusView'", MultipleStatusView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStateText = Utils.findRequiredViewAsType(source, R.id.tv_stateText, "field 'tvStateText'", TextView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
    target.tvRechargeType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type, "field 'tvRechargeType'", TextView.class);
    target.llManuallyReview = Utils.findRequiredViewAsType(source, R.id.ll_manually_review, "field 'llManuallyReview'", LinearLayout.class);
    target.tvRemitter = Utils.findRequiredViewAsType(source, R.id.tv_remitter, "field 'tvRemitter'", TextView.class);
    target.tvRemittance = Utils.findRequiredViewAsType(source, R.id.tv_remittance, "field 'tvRemittance'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvCredentials = Utils.findRequiredViewAsType(source, R.id.rv_credentials, "field 'rvCredentials'", RecyclerView.class);
    target.llUnionPay = Utils.findRequiredViewAsType(source, R.id.ll_union_pay, "field 'llUnionPay'", LinearLayout.class);
    target.tvCollectionName = Utils.findRequiredViewAsType(source, R.id.tv_collection_name, "field 'tvCollectionName'", TextView.class);
    target.tvCollectionAccount = Utils.findRequiredViewAsType(source, R.id.tv_collection_account, "field 'tvCollectionAccount'", TextView.class);
    target.tvPaymentCode = Utils.findRequiredViewAsType(source, R.id.tv_payment_code, "field 'tvPaymentCode'", TextView.class);
    View view;
    // Button lookups only require that a view exists; no type cast is done because only a click
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.ctv_copyName, "method 'OnClick'");
    ctvCopyNameView = view;
    // DebouncingOnClickListener drops any click that arrives before its posted re-enable runs,
    // across all such listeners. A quick double tap therefore copies and toasts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_copy_number, "method 'OnClick'");
    ctvCopyNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "method 'OnClick'");
    tvCopyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind reaches the throw above instead of nulling
    // the fields again.
    this.target = null;

    target.titleBar = null;
    target.statusView = null;
    target.tvState = null;
    target.tvStateText = null;
    target.tvRechargeAmount = null;
    target.tvRechargeTime = null;
    target.tvRechargeType = null;
    target.llManuallyReview = null;
    target.tvRemitter = null;
    target.tvRemittance = null;
    target.tvRemark = null;
    target.rvCredentials = null;
    target.llUnionPay = null;
    target.tvCollectionName = null;
    target.tvCollectionAccount = null;
    target.tvPaymentCode = null;

    // Removing the listeners releases the anonymous classes, which hold the activity through the
    // final target parameter.
    ctvCopyNameView.setOnClickListener(null);
    ctvCopyNameView = null;
    ctvCopyNumberView.setOnClickListener(null);
    ctvCopyNumberView = null;
    tvCopyCodeView.setOnClickListener(null);
    // After this the binding holds no views or activity, and any further unbind throws.
    tvCopyCodeView = null;
  }
}
