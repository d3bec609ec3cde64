/*
 * Connects UnionPayActivity to its layout. The constructor fills the title bar and four text
 * fields, then routes clicks on the three copy views and the done view to OnClick. Each clickable
 * view is kept in its own field so that unbind can detach its listener after clearing the
 * activity's fields, and a second unbind throws IllegalStateException.
 */
package com.dorvoria.solbenix.activity.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class UnionPayActivity_ViewBinding implements Unbinder {
  private UnionPayActivity target;

  /**
   * Holds the first copy view; view7f090137, view7f090138 and view7f090884 hold the second copy
   * view, the third copy view and the done view, each kept only for unbind.
   */
  private View view7f090136;

  private View view7f090137;

  private View view7f090138;

  private View view7f090884;

  @UiThread
  public UnionPayActivity_ViewBinding(UnionPayActivity target) {
    // Searches from the window's decor view, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionPayActivity_ViewBinding(final UnionPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or has a different view type, naming the field in the
    // message; these views are fields only and carry no listener.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_rechargeAmount, "field 'tvRechargeAmount'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_accountName, "field 'tvAccountName'", TextView.class);
    target.tvPaymentAccount = Utils.findRequiredViewAsType(source, R.id.tv_paymentAccount, "field 'tvPaymentAccount'", TextView.class);
    target.tvPaymentCode = Utils.findRequiredViewAsType(source, R.id.tv_paymentCode, "field 'tvPaymentCode'", TextView.class);
    // The copy and done views are not fields, so they are found as plain Views, and only the
    // method name appears in the error text.
    view = Utils.findRequiredView(source, R.id.ctv_copy, "method 'OnClick'");
    view7f090136 = view;
    // Every click passes through DebouncingOnClickListener, which drops a click arriving while a
    // previous one is still being handled, and then reaches the single OnClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_copy2, "method 'OnClick'");
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_copy3, "method 'OnClick'");
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rechargeDone, "method 'OnClick'");
    view7f090884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionPayActivity target = this.target;
    // target is nulled before anything is cleared, so a second unbind fails fast instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvRechargeAmount = null;
    target.tvAccountName = null;
    target.tvPaymentAccount = null;
    target.tvPaymentCode = null;

    // Removing each listener frees the anonymous class that captured the activity.
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f090884.setOnClickListener(null);
    view7f090884 = null;
  }
}
