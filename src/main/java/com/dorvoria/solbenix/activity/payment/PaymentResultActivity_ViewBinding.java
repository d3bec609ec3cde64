/*
 * Connects PaymentResultActivity to its layout. The constructor looks up the header bar, the
 * banner image and the amount text, storing them in the activity's fields, and routes clicks on
 * the banner, view-order and go-home views to onViewClicked. unbind reverses this by clearing the
 * activity's fields and detaching each listener, and it can run only once per instance.
 */
package com.dorvoria.solbenix.activity.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  private PaymentResultActivity target;

  /**
   * Kept only so unbind can remove the banner's click listener; view7f0908a9 and view7f0907ac
   * serve the same purpose for the two buttons.
   */
  private View view7f09035f;

  private View view7f0908a9;

  private View view7f0907ac;

  @UiThread
  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headView'", HeaderBarView.class);
    // The banner is both a bound field and a click source, so it is found once as a plain View and
    // then cast for the field, while the same View receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_turnPlate, "field 'ivTurnPlate' and method 'onViewClicked'");
    target.ivTurnPlate = Utils.castView(view, R.id.iv_turnPlate, "field 'ivTurnPlate'", ImageView.class);
    view7f09035f = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_seeorder, "method 'onViewClicked'");
    view7f0908a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gohome, "method 'onViewClicked'");
    view7f0907ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentResultActivity target = this.target;
    // Nulling target first makes a second call fail here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.ivTurnPlate = null;
    target.tvPayMoney = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
    view7f0908a9.setOnClickListener(null);
    view7f0908a9 = null;
    view7f0907ac.setOnClickListener(null);
    view7f0907ac = null;
  }
}
