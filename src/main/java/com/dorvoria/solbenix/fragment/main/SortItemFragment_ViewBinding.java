/*
 * Binds SortItemFragment's views to its fields using ButterKnife helpers and sends taps on the
 * sales, newest and price headers to the fragment's OnClick. The constructor resolves each
 * required id, and it throws if an id is missing or the view has the wrong type. The three header
 * views are also kept so that unbind can detach their listeners. unbind works only once; it nulls
 * every bound field and then removes the listeners.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class SortItemFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; once it is null, a second unbind call throws.
   */
  private SortItemFragment target;

  /**
   * Kept only so unbind can remove the sales header's listener.
   */
  private View tvSaleClickView;

  /**
   * Kept only so unbind can remove the newest header's listener.
   */
  private View tvNewClickView;

  /**
   * Kept only so unbind can remove the price header's listener.
   */
  private View tvPriceClickView;

  public SortItemFragment_ViewBinding(final SortItemFragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    View view;
    // One found view serves both as the field and as the listener owner, so each header is looked
    // up only once.
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'OnClick'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    tvSaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'OnClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'OnClick'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceClickView = view;
    // Debouncing drops a too-quick second tap, so the price sort direction does not flip twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title has no listener, so it needs no click-view reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SortItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.rvGoods = null;
    target.tvSale = null;
    target.tvNew = null;
    target.tvPrice = null;
    target.tvTitle = null;

    // Listeners are detached after the fields are cleared, using the references kept here.
    tvSaleClickView.setOnClickListener(null);
    tvSaleClickView = null;
    tvNewClickView.setOnClickListener(null);
    tvNewClickView = null;
    tvPriceClickView.setOnClickListener(null);
    tvPriceClickView = null;
  }
}
