package com.solbenix.live.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.live.R;

public class ForbidPushDialog_ViewBinding implements Unbinder {
  private ForbidPushDialog target;

  private View viewCustomerService;

  private View viewISee;

  @UiThread
  public ForbidPushDialog_ViewBinding(ForbidPushDialog target) {
    // This form searches the dialog's decor view, so it must run after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForbidPushDialog_ViewBinding(final ForbidPushDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the exception message
    // names the field or method it was meant for.
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limitTime, "field 'tvLimitTime'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_customerService, "field 'ctvCustomerService' and method 'OnClick'");
    target.ctvCustomerService = Utils.castView(view, R.id.ctv_customerService, "field 'ctvCustomerService'", TextView.class);
    viewCustomerService = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_iSee, "method 'OnClick'");
    viewISee = view;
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
    ForbidPushDialog target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLimitTime = null;
    target.tvHint = null;
    target.ctvCustomerService = null;

    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewISee.setOnClickListener(null);
    viewISee = null;
  }
}
