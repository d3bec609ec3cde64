/*
 * Binds BargainBuyActivity's statistics, hint, list, total price and total count views by id and
 * sends clicks on the confirm view to the activity's OnClick through a debouncing listener. With
 * one argument, the window's decor view is the search root. unbind nulls each bound field and
 * detaches the listener; calling it a second time throws IllegalStateException since the target is
 * already cleared.
 */
package com.dorvoria.solbenix.activity.buy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class BargainBuyActivity_ViewBinding implements Unbinder {
  private BargainBuyActivity target;

  /**
   * Kept only so unbind can remove the click listener from the confirm view.
   */
  private View view2131296562;

  public BargainBuyActivity_ViewBinding(BargainBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BargainBuyActivity_ViewBinding(final BargainBuyActivity target, View source) {
    this.target = target;

    View view;
    target.tvBuyStatistics = Utils.findRequiredViewAsType(source, R.id.tv_buy_statistics, "field 'tvBuyStatistics'", TextView.class);
    target.rvBuyGoods = Utils.findRequiredViewAsType(source, R.id.rv_buyGoods, "field 'rvBuyGoods'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_totalCount, "field 'tvTotalCount'", TextView.class);
    target.tvBuyHint = Utils.findRequiredViewAsType(source, R.id.tv_buy_hint, "field 'tvBuyHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_confirm, "method 'OnClick'");
    view2131296562 = view;
    // The debouncing listener filters rapid repeated clicks before calling OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BargainBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuyStatistics = null;
    target.rvBuyGoods = null;
    target.tvTotalPrice = null;
    target.tvTotalCount = null;
    target.tvBuyHint = null;

    view2131296562.setOnClickListener(null);
    view2131296562 = null;
  }
}
