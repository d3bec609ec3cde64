/*
 * Finds the five views that RefundOrderActivity declares with @BindView in a root view, casts each
 * to its field's type and stores it on the activity; unbind sets them back to null. No click
 * listeners are bound here, so unbinding only clears fields. A missing or mistyped view makes the
 * constructor throw, and a second unbind throws because target is already null.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundOrderActivity_ViewBinding implements Unbinder {
  private RefundOrderActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public RefundOrderActivity_ViewBinding(RefundOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundOrderActivity_ViewBinding(RefundOrderActivity target, View source) {
    this.target = target;

    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlSmart = Utils.findRequiredViewAsType(source, R.id.srlSmart, "field 'srlSmart'", SmartRefreshLayout.class);
    target.llNoresult = Utils.findRequiredViewAsType(source, R.id.ll_noresult, "field 'llNoresult'", LinearLayout.class);
    target.defaultEmptyview = Utils.findRequiredViewAsType(source, R.id.default_emptyview, "field 'defaultEmptyview'", DefaultEmptyView.class);
  }

  @Override
  public void unbind() {
    RefundOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.rvContent = null;
    target.srlSmart = null;
    target.llNoresult = null;
    target.defaultEmptyview = null;
  }
}
