/*
 * Binds PaymentActivity's payment list, amount text, ll_downTime row, title bar and open-more row
 * to fields. Clicks on three views, the open-more row plus have-paid and confirm-payment, are
 * routed to the single OnClick method. unbind clears the fields and the listeners.
 */
package com.dorvoria.solbenix.activity.payment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View view_tv_have_paid;
  private View view_tv_confirm_payment;
  private View view_tv_openMore;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // In the activity form the decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.rvPayment = Utils.findRequiredViewAsType(source, R.id.rv_payment, "field 'rvPayment'", RecyclerView.class);
    // tv_openMore is both a field and a click source, while the have-paid and confirm views are
    // click-only and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_openMore, "field 'tvOpenMore' and method 'OnClick'");
    target.tvOpenMore = Utils.castView(view, R.id.tv_openMore, "field 'tvOpenMore'", LinearLayoutCompat.class);
    view_tv_openMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same OnClick, so it has to tell the views apart by the one
        // passed in.
        target.OnClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.llDownTime = Utils.findRequiredViewAsType(source, R.id.ll_downTime, "field 'llDownTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_have_paid, "method 'OnClick'");
    view_tv_have_paid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_payment, "method 'OnClick'");
    view_tv_confirm_payment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPayment = null;
    target.tvOpenMore = null;
    target.titleBar = null;
    target.tvAmount = null;
    target.llDownTime = null;

    // Click-only views have no activity field, so these saved references are the only way to
    // detach their listeners.
    view_tv_have_paid.setOnClickListener(null);
    view_tv_have_paid = null;
    view_tv_confirm_payment.setOnClickListener(null);
    view_tv_confirm_payment = null;
    view_tv_openMore.setOnClickListener(null);
    view_tv_openMore = null;
  }
}
