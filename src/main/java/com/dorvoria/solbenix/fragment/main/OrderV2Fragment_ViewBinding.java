/*
 * ButterKnife binding for the fragment's refresh layout, order list and status view: they are
 * found by id in the constructor and nulled in unbind in the same order.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class OrderV2Fragment_ViewBinding implements Unbinder {
  private OrderV2Fragment target;

  public OrderV2Fragment_ViewBinding(final OrderV2Fragment target, View source) {
    this.target = target;

    // Each lookup searches the given root, so the constructor can only run once that view is
    // inflated; a missing id or a wrong class throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    OrderV2Fragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvOrder = null;
    target.statusView = null;
  }
}
