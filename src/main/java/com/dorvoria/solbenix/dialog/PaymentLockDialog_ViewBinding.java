/*
 * ButterKnife view binding for PaymentLockDialog: it finds tv_i_see under the given root, assigns
 * it to tvISee and routes its clicks through DebouncingOnClickListener to OnClick. unbind clears
 * the field and the click listener, and may be called only once.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class PaymentLockDialog_ViewBinding implements Unbinder {
  private PaymentLockDialog target;

  private View tvISeeView;

  @UiThread
  public PaymentLockDialog_ViewBinding(PaymentLockDialog target) {
    // Without an explicit root, views are looked up under the dialog window's decor view, so the
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentLockDialog_ViewBinding(final PaymentLockDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_i_see, "field 'tvISee' and method 'OnClick'");
    target.tvISee = Utils.castView(view, R.id.tv_i_see, "field 'tvISee'", TextView.class);
    tvISeeView = view;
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
    PaymentLockDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvISee = null;

    tvISeeView.setOnClickListener(null);
    tvISeeView = null;
  }
}
