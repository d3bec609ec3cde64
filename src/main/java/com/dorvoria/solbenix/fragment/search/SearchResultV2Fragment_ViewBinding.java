/*
 * Connects SearchResultV2Fragment's filter bar, status view, result list and bottom cart views to
 * its fields. Four views, tv_new, iv_shoppingCart, tv_pickupGoods and ll_sort, are routed to the
 * fragment's single OnClick through debouncing listeners. References to those four views are held
 * here so unbind can detach their listeners after nulling the fragment's fields. unbind throws
 * IllegalStateException if it is called a second time.
 */
package com.dorvoria.solbenix.fragment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class SearchResultV2Fragment_ViewBinding implements Unbinder {
  private SearchResultV2Fragment target;

  /**
   * This and the next three fields exist only so unbind can remove the click listeners.
   */
  private View tvNewView;

  private View ivShoppingCartView;

  private View tvPickupGoodsView;

  private View llSortView;

  public SearchResultV2Fragment_ViewBinding(final SearchResultV2Fragment target, View source) {
    this.target = target;

    target.clFilter = Utils.findRequiredViewAsType(source, R.id.cl_filter, "field 'clFilter'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'OnClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The field ivPriceSort takes the view whose id is iv_sort.
    target.ivPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivPriceSort'", ImageView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlCacheCart = Utils.findRequiredViewAsType(source, R.id.rl_cacheCart, "field 'rlCacheCart'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shoppingCart, "field 'ivShoppingCart' and method 'OnClick'");
    // Assigned without castView, so the field holds the plain View.
    target.ivShoppingCart = view;
    ivShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    // tv_pickupGoods and ll_sort get click listeners only; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_pickupGoods, "method 'OnClick'");
    tvPickupGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'OnClick'");
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.clFilter = null;
    target.tvNew = null;
    target.tvPrice = null;
    target.ivPriceSort = null;
    target.statusView = null;
    target.rvResult = null;
    target.rlBottom = null;
    target.rlCacheCart = null;
    target.ivShoppingCart = null;
    target.rlView = null;

    // Listeners are removed from the locally held views, because the fragment's own fields are
    // already null by this point.
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    ivShoppingCartView.setOnClickListener(null);
    ivShoppingCartView = null;
    tvPickupGoodsView.setOnClickListener(null);
    tvPickupGoodsView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
  }
}
