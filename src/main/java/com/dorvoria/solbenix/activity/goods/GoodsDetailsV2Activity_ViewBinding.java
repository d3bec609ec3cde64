/*
 * Binds the goods-detail screen's views into fields of GoodsDetailsV2Activity and routes taps on
 * five views to its single OnClick method. The constructor looks up each view by id under a root
 * view and assigns it to the activity field. For clickable views it also keeps the view in a field
 * of its own, so unbind can later detach the listener. unbind clears the activity fields and
 * listeners and may run only once per binding.
 */
package com.dorvoria.solbenix.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.GoodsDetailsToolBar;
import com.youth.banner.Banner;

public class GoodsDetailsV2Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value here marks the binding
   * as already released.
   */
  private GoodsDetailsV2Activity target;

  /**
   * Clickable views are held separately from the activity's fields so their listeners can still be
   * removed in unbind after those fields are nulled.
   */
  private View tvSelectedSkuView;

  private View btnAddCartView;

  private View tvCollectionView;

  private View btnBuyNowView;

  private View tvShoppingCartView;

  public GoodsDetailsV2Activity_ViewBinding(GoodsDetailsV2Activity target) {
    // The window's decor view is used as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsV2Activity_ViewBinding(final GoodsDetailsV2Activity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // given class; the quoted text only names the member in that error message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", GoodsDetailsToolBar.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'coordinator'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.linearScroll = Utils.findRequiredViewAsType(source, R.id.linear_scroll, "field 'linearScroll'", LinearLayout.class);
    target.shopBanner = Utils.findRequiredViewAsType(source, R.id.shop_banner, "field 'shopBanner'", Banner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDescribe = Utils.findRequiredViewAsType(source, R.id.tv_goodsDescribe, "field 'tvGoodsDescribe'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsOldPrice, "field 'tvGoodsOldPrice'", TextView.class);
    // One lookup serves both the field and the click listener, so the same view object gets both.
    view = Utils.findRequiredView(source, R.id.tv_selected_sku, "field 'tvSelectedSku' and method 'OnClick'");
    target.tvSelectedSku = Utils.castView(view, R.id.tv_selected_sku, "field 'tvSelectedSku'", TextView.class);
    tvSelectedSkuView = view;
    // ButterKnife's debouncing listener folds rapid repeated taps into one dispatch instead of
    // calling OnClick once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here forwards to the same OnClick, which must tell them apart by
        // the view it receives.
        target.OnClick(p0);
      }
    });
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.rvGoodsLike = Utils.findRequiredViewAsType(source, R.id.rv_goodsLike, "field 'rvGoodsLike'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'OnClick'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'OnClick'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow' and method 'OnClick'");
    target.btnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuyNow'", Button.class);
    btnBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goodsStatus, "field 'tvGoodsStatus'", TextView.class);
    // The shopping-cart view has a click handler but no activity field, so this local reference is
    // the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.tv_shoppingCart, "method 'OnClick'");
    tvShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailsV2Activity target = this.target;
    // A second unbind on the same binding fails here instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as released even if a later line
    // throws.
    this.target = null;

    target.toolBar = null;
    target.coordinator = null;
    target.appbar = null;
    target.nestedScrollView = null;
    target.linearScroll = null;
    target.shopBanner = null;
    target.tvGoodsName = null;
    target.tvGoodsDescribe = null;
    target.tvGoodsPrice = null;
    target.tvGoodsOldPrice = null;
    target.tvSelectedSku = null;
    target.rvImage = null;
    target.tvLike = null;
    target.rvGoodsLike = null;
    target.btnAddCart = null;
    target.tvCollection = null;
    target.btnBuyNow = null;
    target.tvGoodsStatus = null;

    // The anonymous listeners capture the activity, so they are detached to stop these views from
    // keeping it reachable.
    tvSelectedSkuView.setOnClickListener(null);
    tvSelectedSkuView = null;
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    btnBuyNowView.setOnClickListener(null);
    btnBuyNowView = null;
    tvShoppingCartView.setOnClickListener(null);
    tvShoppingCartView = null;
  }
}
