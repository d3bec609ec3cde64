/*
 * Connects GoodsDetailsActivity's view fields to views in a layout root and sends clicks on seven
 * of them to target.onViewClicked. The constructor looks up each id under source and assigns the
 * cast view to the activity's field. Each view that gets a click listener is also kept in a
 * private field so unbind can detach it later. unbind nulls the activity's seventeen view fields,
 * clears the seven listeners and can run only once.
 */
package com.dorvoria.solbenix.activity.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.GoodsDetailsGroup;
import com.dorvoria.solbenix.view.GoodsDetailsToolBar;
import com.youth.banner.Banner;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private GoodsDetailsActivity target;

  /**
   * This field and the six below hold the views that received click listeners, so unbind can
   * remove them without looking them up again.
   */
  private View btnBuyNowView;

  private View llStoreView;

  private View btnAddCartView;

  private View tvBuyYinliuView;

  private View cvCartView;

  private View llGoCartView;

  private View toExchangeView;

  /**
   * Binds against the activity's decor view, so every id is searched in the whole window content;
   * the activity must already have set its content view.
   */
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that failure.
    target.detailsGroup = Utils.findRequiredViewAsType(source, R.id.detail_group, "field 'detailsGroup'", GoodsDetailsGroup.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", GoodsDetailsToolBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
    // Views that are both a field and a click target are found first as plain Views and then cast,
    // so the same view can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow' and method 'onViewClicked'");
    target.btnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuyNow'", CustomTextView.class);
    btnBuyNowView = view;
    // DebouncingOnClickListener calls doClick, which forwards every click to the single
    // onViewClicked handler; the handler tells views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.shop_banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.llStore = Utils.castView(view, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", CustomTextView.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headbarviewYinliu = Utils.findRequiredViewAsType(source, R.id.headbarview_yinliu, "field 'headbarviewYinliu'", HeaderBarView.class);
    target.ivYinliu = Utils.findRequiredViewAsType(source, R.id.iv_yinliu, "field 'ivYinliu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_yinliu, "field 'tvBuyYinliu' and method 'onViewClicked'");
    target.tvBuyYinliu = Utils.castView(view, R.id.tv_buy_yinliu, "field 'tvBuyYinliu'", TextView.class);
    tvBuyYinliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYinliu = Utils.findRequiredViewAsType(source, R.id.ll_yinliu, "field 'llYinliu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_cart, "field 'cvCart' and method 'onViewClicked'");
    target.cvCart = Utils.castView(view, R.id.cv_cart, "field 'cvCart'", FrameLayout.class);
    cvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    view = Utils.findRequiredView(source, R.id.ll_go_cart, "field 'llGoCart' and method 'onViewClicked'");
    target.llGoCart = Utils.castView(view, R.id.ll_go_cart, "field 'llGoCart'", LinearLayout.class);
    llGoCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ctvCatNum = Utils.findRequiredViewAsType(source, R.id.ctv_catNum, "field 'ctvCatNum'", TextView.class);
    // tv_to_exchange is only a click target, so it is stored here for unbind but no activity field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.tv_to_exchange, "method 'onViewClicked'");
    toExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsGroup = null;
    target.toolBar = null;
    target.rvContent = null;
    target.btnBuyNow = null;
    target.banner = null;
    target.llStore = null;
    target.ivStore = null;
    target.tvStore = null;
    target.btnAddCart = null;
    target.headbarviewYinliu = null;
    target.ivYinliu = null;
    target.tvBuyYinliu = null;
    target.llYinliu = null;
    target.cvCart = null;
    target.viewBottom = null;
    target.llGoCart = null;
    target.ctvCatNum = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which holds a
    // reference to the activity.
    btnBuyNowView.setOnClickListener(null);
    btnBuyNowView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;
    tvBuyYinliuView.setOnClickListener(null);
    tvBuyYinliuView = null;
    cvCartView.setOnClickListener(null);
    cvCartView = null;
    llGoCartView.setOnClickListener(null);
    llGoCartView = null;
    toExchangeView.setOnClickListener(null);
    toExchangeView = null;
  }
}
