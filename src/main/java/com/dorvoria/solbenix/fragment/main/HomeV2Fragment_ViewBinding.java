/*
 * ButterKnife binding for the fragment's refresh layout, list, lucky-draw image, title bar and
 * status view. The constructor assigns each one from the root view by id, and unbind sets each
 * back to null. No click handlers are bound, so unbind only clears fields.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class HomeV2Fragment_ViewBinding implements Unbinder {
  private HomeV2Fragment target;

  public HomeV2Fragment_ViewBinding(final HomeV2Fragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.ivLuckyDraw = Utils.findRequiredViewAsType(source, R.id.iv_luckyDraw, "field 'ivLuckyDraw'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    // This id is status_view, while some sibling bindings use statusView, so this layout has to
    // define exactly this name or the lookup throws.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    HomeV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind is stopped by the check above.
    this.target = null;

    target.refreshLayout = null;
    target.rvHome = null;
    target.ivLuckyDraw = null;
    target.titleBar = null;
    target.statusView = null;
  }
}
