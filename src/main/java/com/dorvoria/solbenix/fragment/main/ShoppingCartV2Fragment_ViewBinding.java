/*
 * ButterKnife binding for the cart screen. The constructor finds the title bar, refresh layout,
 * status view, list, bottom bar, select-all checkbox and price texts by id and stores them in the
 * fragment. Clicks on the settlement text and on the select-all row both go to the fragment's
 * single OnClick(View), which receives the clicked view and uses it to tell them apart. unbind
 * clears the fields and then removes both listeners.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class ShoppingCartV2Fragment_ViewBinding implements Unbinder {
  private ShoppingCartV2Fragment target;

  /**
   * Kept so unbind can detach this row's listener; the fragment has no field for the row.
   */
  private View view_ll_allSelect;
  private View view_tv_settlement;

  public ShoppingCartV2Fragment_ViewBinding(final ShoppingCartV2Fragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", View.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.cbAllSelect = Utils.findRequiredViewAsType(source, R.id.cb_allSelect, "field 'cbAllSelect'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    // The settlement text is both a field and a click target, so it is looked up once and then
    // cast with castView, which throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'OnClick'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    view_tv_settlement = view;
    // The debouncing listener ignores a repeat click until a task posted to the view re-enables
    // it, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_allSelect, "method 'OnClick'");
    view_ll_allSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.refreshLayout = null;
    target.statusView = null;
    target.rvCart = null;
    target.viewBottom = null;
    target.bottomLayout = null;
    target.cbAllSelect = null;
    target.tvTotalPrice = null;
    target.tvSettlement = null;

    // Removing the listeners drops their reference to target, which the anonymous classes capture.
    view_ll_allSelect.setOnClickListener(null);
    view_ll_allSelect = null;
    view_tv_settlement.setOnClickListener(null);
    view_tv_settlement = null;
  }
}
