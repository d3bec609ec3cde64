/*
 * Connects MemberBalanceActivity to its layout. The constructor looks up each required view under
 * source, stores it in the activity's fields, and wraps eleven clickable views in
 * DebouncingOnClickListener instances that all forward to onViewClicked. The clicked views are
 * also kept here so unbind can detach their listeners. unbind nulls the activity's view fields and
 * listeners, and refuses a second call.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class MemberBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is what marks the bindings as cleared.
   */
  private MemberBalanceActivity target;

  /**
   * Each stored click view is used only so unbind can remove its listener.
   */
  private View llWithdrawalView;

  private View llWithdrawalOnlyView;

  private View btnSureView;

  private View btnOnlineBankView;

  private View tvVipView;

  private View tvBillView;

  private View tvOrderView;

  private View ctvBalanceDetailsView;

  private View tvBao1View;

  private View tvBao2View;

  private View tvBao3View;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set, or
   * the required lookups fail.
   */
  public MemberBalanceActivity_ViewBinding(MemberBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberBalanceActivity_ViewBinding(final MemberBalanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // description string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", FixedNineGridView.class);
    // A single local is reused for every clickable lookup. Each one is first fetched untyped, then
    // cast, so one message covers both the field and the click method.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_withdrawal, "field 'llWithdrawal' and method 'onViewClicked'");
    target.llWithdrawal = Utils.castView(view, R.id.ll_withdrawal, "field 'llWithdrawal'", LinearLayoutCompat.class);
    llWithdrawalView = view;
    // ButterKnife's debouncing listener drops repeat clicks until the main thread re-enables
    // clicks. onViewClicked adds its own FastClickHelper check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdrawal_only, "field 'llWithdrawalOnly' and method 'onViewClicked'");
    target.llWithdrawalOnly = Utils.castView(view, R.id.ll_withdrawal_only, "field 'llWithdrawalOnly'", LinearLayoutCompat.class);
    llWithdrawalOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWith = Utils.findRequiredViewAsType(source, R.id.ll_with, "field 'llWith'", LinearLayoutCompat.class);
    target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    target.tvWithdrawalOnly = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_only, "field 'tvWithdrawalOnly'", TextView.class);
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'llRecharge'", LinearLayoutCompat.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // tvBalanceUse is bound but never written by the activity's methods.
    target.tvBalanceUse = Utils.findRequiredViewAsType(source, R.id.tv_balance_use, "field 'tvBalanceUse'", TextView.class);
    target.editZidingyi = Utils.findRequiredViewAsType(source, R.id.edit_zidingyi, "field 'editZidingyi'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_online_bank, "field 'btnOnlineBank' and method 'onViewClicked'");
    target.btnOnlineBank = Utils.castView(view, R.id.btn_online_bank, "field 'btnOnlineBank'", Button.class);
    btnOnlineBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'onViewClicked'");
    target.tvBill = Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ctv_balance_details has no activity field; it is looked up only to attach the click
    // listener. The three tv_bao views below work the same way.
    view = Utils.findRequiredView(source, R.id.ctv_balance_details, "method 'onViewClicked'");
    ctvBalanceDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bao_1, "method 'onViewClicked'");
    tvBao1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bao_2, "method 'onViewClicked'");
    tvBao2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bao_3, "method 'onViewClicked'");
    tvBao3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so the field can be nulled first. A second unbind then finds null
    // and throws IllegalStateException.
    MemberBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity callbacks that touch these fields would meet null. keyBoardShow and
    // keyBoardHide guard for this.
    target.titleBar = null;
    target.gridView = null;
    target.llWithdrawal = null;
    target.llWithdrawalOnly = null;
    target.llWith = null;
    target.tvWithdrawal = null;
    target.tvWithdrawalOnly = null;
    target.llRecharge = null;
    target.tvBalance = null;
    target.tvBalanceUse = null;
    target.editZidingyi = null;
    target.tvTip = null;
    target.btnSure = null;
    target.btnOnlineBank = null;
    target.tvVip = null;
    target.tvBill = null;
    target.tvOrder = null;

    // Detaching each listener stops the views from keeping the activity reachable through the
    // anonymous classes.
    llWithdrawalView.setOnClickListener(null);
    llWithdrawalView = null;
    llWithdrawalOnlyView.setOnClickListener(null);
    llWithdrawalOnlyView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnOnlineBankView.setOnClickListener(null);
    btnOnlineBankView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    tvBillView.setOnClickListener(null);
    tvBillView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    ctvBalanceDetailsView.setOnClickListener(null);
    ctvBalanceDetailsView = null;
    tvBao1View.setOnClickListener(null);
    tvBao1View = null;
    tvBao2View.setOnClickListener(null);
    tvBao2View = null;
    tvBao3View.setOnClickListener(null);
    tvBao3View = null;
  }
}
