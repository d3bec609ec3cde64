/*
 * Links CloudStorageActivity's annotated view fields to views found by id under a root view, and
 * routes clicks on the search, cart and pickup views to the activity's OnClick through debouncing
 * listeners. The one-argument constructor uses the window's decor view as root. unbind clears
 * every field and listener and can succeed only once.
 */
package com.dorvoria.solbenix.activity.storage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class CloudStorageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws IllegalStateException.
   */
  private CloudStorageActivity target;

  /**
   * Kept so unbind can remove the click listeners after the target fields are cleared.
   */
  private View ctvSearchView;
  private View shoppingCartView;
  private View pickupGoodsView;

  public CloudStorageActivity_ViewBinding(CloudStorageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudStorageActivity_ViewBinding(final CloudStorageActivity target, View source) {
    this.target = target;

    // A view missing from the layout makes the lookup fail with an exception naming the field in
    // the message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderBarView.class);
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    View view;
    view = Utils.findRequiredView(source, R.id.ctv_search, "field 'ctvSearch' and method 'OnClick'");
    target.ctvSearch = Utils.castView(view, R.id.ctv_search, "field 'ctvSearch'", CustomTextView.class);
    ctvSearchView = view;
    // Drops repeated clicks that arrive in quick succession before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.statusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'statusView'", MultipleStatusView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_shoppingCart, "field 'ivShoppingCart' and method 'OnClick'");
    // The cart field is a plain View, so no cast is needed.
    target.ivShoppingCart = view;
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pickupGoods, "field 'tvPickupGoods' and method 'OnClick'");
    target.tvPickupGoods = Utils.castView(view, R.id.tv_pickupGoods, "field 'tvPickupGoods'", TextView.class);
    pickupGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlCacheCart = Utils.findRequiredViewAsType(source, R.id.rl_cacheCart, "field 'rlCacheCart'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rvBao = Utils.findRequiredViewAsType(source, R.id.rv_bao, "field 'rvBao'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudStorageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.viewRight = null;
    target.ctvSearch = null;
    target.statusView = null;
    target.rvCategory = null;
    target.viewPager = null;
    target.ivShoppingCart = null;
    target.tvPickupGoods = null;
    target.rlBottom = null;
    target.rlCacheCart = null;
    target.viewLine = null;
    target.rvBao = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    ctvSearchView.setOnClickListener(null);
    ctvSearchView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    pickupGoodsView.setOnClickListener(null);
    pickupGoodsView = null;
  }
}
