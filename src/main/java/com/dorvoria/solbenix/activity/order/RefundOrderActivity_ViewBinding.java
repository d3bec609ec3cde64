/*
 * Binds RefundOrderActivity's header bar from the given root into its headBar field and clears it
 * again in unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the layout is set, and unbind throws if called twice.
 */
package com.dorvoria.solbenix.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class RefundOrderActivity_ViewBinding implements Unbinder {
  private RefundOrderActivity target;

  public RefundOrderActivity_ViewBinding(RefundOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundOrderActivity_ViewBinding(RefundOrderActivity target, View source) {
    this.target = target;

    target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", HeaderBarView.class);
  }

  @Override
  public void unbind() {
    RefundOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBar = null;
  }
}
