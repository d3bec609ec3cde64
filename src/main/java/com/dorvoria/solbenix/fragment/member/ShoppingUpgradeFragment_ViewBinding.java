/*
 * ButterKnife binding for the goods list, refresh layout and status view: the constructor stores
 * each view found by id in the fragment, and unbind nulls them.
 */
package com.dorvoria.solbenix.fragment.member;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class ShoppingUpgradeFragment_ViewBinding implements Unbinder {
  private ShoppingUpgradeFragment target;

  public ShoppingUpgradeFragment_ViewBinding(final ShoppingUpgradeFragment target, View source) {
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    ShoppingUpgradeFragment target = this.target;
    // target stays set from construction until the first unbind, so only the first call passes
    // this check; later calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.refreshLayout = null;
    target.statusView = null;
  }
}
