/*
 * A ButterKnife Unbinder for ShoppingCartFragment2. Its constructor looks up every @BindView field
 * in the inflated source view and routes taps on the settle button and the select-all row to
 * target.OnClick. unbind clears those fields and replaces both click listeners; it may run only
 * once.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class ShoppingCartFragment2_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ShoppingCartFragment2 target;

  /**
   * Holds the tv_settlement view, so unbind can replace its listener after the field is cleared.
   */
  private View view2131232400;

  /**
   * Holds the ll_allSelect view. That row has no field in the fragment, so this is its only
   * reference.
   */
  private View view2131231439;

  public ShoppingCartFragment2_ViewBinding(final ShoppingCartFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
    target.cbAllSelect = Utils.findRequiredViewAsType(source, R.id.cb_allSelect, "field 'cbAllSelect'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    // One lookup serves both the tvSettlement field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'OnClick'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    view2131232400 = view;
    // ButterKnife's debouncing listener drops a second click made before the first is handled;
    // OnClick then applies its own FastClickHelper check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // The select-all row is bound only for clicks, which explains why it has no field.
    view = Utils.findRequiredView(source, R.id.ll_allSelect, "method 'OnClick'");
    view2131231439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartFragment2 target = this.target;
    // A second call fails fast instead of nulling a target it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.bottomLayout = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.rvCart = null;
    target.cbAllSelect = null;
    target.tvTotalPrice = null;
    target.tvSettlement = null;
    target.viewBottom = null;

    // Instead of a plain null, each cleared view gets a DotOnclickListener built from null.
    view2131232400.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131232400 = null;
    view2131231439.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131231439 = null;
  }
}
