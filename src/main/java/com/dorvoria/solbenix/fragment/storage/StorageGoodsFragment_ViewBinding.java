/*
 * ButterKnife binding for the goods list, refresh layout, tip text and status view. Each is found
 * in the root by id and cast to its field type, and unbind sets all four to null. No click
 * listeners are wired.
 */
package com.dorvoria.solbenix.fragment.storage;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class StorageGoodsFragment_ViewBinding implements Unbinder {
  private StorageGoodsFragment target;

  public StorageGoodsFragment_ViewBinding(final StorageGoodsFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the constructor fails
    // before the fragment uses any of these fields.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    StorageGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.refreshLayout = null;
    target.tvTip = null;
    target.statusView = null;
  }
}
