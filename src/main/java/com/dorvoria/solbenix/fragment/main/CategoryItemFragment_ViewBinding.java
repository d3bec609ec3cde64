/*
 * Binds the status view and goods list of CategoryItemFragment by id from the given root view,
 * failing if either is missing, and clears both fields again in unbind.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class CategoryItemFragment_ViewBinding implements Unbinder {
  private CategoryItemFragment target;

  public CategoryItemFragment_ViewBinding(CategoryItemFragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryItemFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.rvGoods = null;
  }
}
