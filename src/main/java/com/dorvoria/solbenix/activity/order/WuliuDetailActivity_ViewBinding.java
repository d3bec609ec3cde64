/*
 * Connects WuliuDetailActivity's annotated view fields to views found by id. The one-argument
 * constructor searches the activity's decor view, and the two-argument one searches under the
 * given source view. A missing view or one of the wrong type raises an exception that names the
 * field. unbind clears those fields and drops the target.
 */
package com.dorvoria.solbenix.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.DefaultEmptyView;

public class WuliuDetailActivity_ViewBinding implements Unbinder {
  private WuliuDetailActivity target;

  public WuliuDetailActivity_ViewBinding(WuliuDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WuliuDetailActivity_ViewBinding(WuliuDetailActivity target, View source) {
    this.target = target;

    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    target.tvWuliugongsi = Utils.findRequiredViewAsType(source, R.id.tv_wuliugongsi, "field 'tvWuliugongsi'", TextView.class);
    target.tvYundanbianhao = Utils.findRequiredViewAsType(source, R.id.tv_yundanbianhao, "field 'tvYundanbianhao'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.defaultEmptyview = Utils.findRequiredViewAsType(source, R.id.default_emptyview, "field 'defaultEmptyview'", DefaultEmptyView.class);
  }

  @Override
  public void unbind() {
    WuliuDetailActivity target = this.target;
    // The target reference is nulled before the fields are cleared, so a second unbind call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcContent = null;
    target.tvWuliugongsi = null;
    target.tvYundanbianhao = null;
    target.tvCopy = null;
    target.headbarview = null;
    target.defaultEmptyview = null;
  }
}
