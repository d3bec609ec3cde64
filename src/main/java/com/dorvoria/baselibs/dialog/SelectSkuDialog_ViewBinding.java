/*
 * Looks up the views of SelectSkuDialog by id, stores them in its fields, and routes clicks on the
 * cover image, add-to-cart, buy-now and close views to the dialog's single OnClick, which tells
 * them apart by view id. Binding happens once per instance, in the constructor. unbind reverses it
 * by nulling every field and detaching the four click listeners. The one-argument constructor
 * searches the dialog's decor view, so the content view has to be set before binding.
 */
package com.dorvoria.baselibs.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.numpick.NumberPickerView;
import com.dorvoria.baselibs.widget.sku.SkuSelectScrollView;

public class SelectSkuDialog_ViewBinding implements Unbinder {
  private SelectSkuDialog target;

  /**
   * The four clickable views are kept here, apart from the target's fields, so unbind can still
   * reach them after nulling the target. iv_close has only this reference.
   */
  private View goodCoverView;

  private View addCartView;

  private View buyNowView;

  private View closeView;

  @UiThread
  public SelectSkuDialog_ViewBinding(SelectSkuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSkuDialog_ViewBinding(final SelectSkuDialog target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast with castView. A wrong view type fails with the field description, while the untyped
    // view receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_goodCover, "field 'ivGoodCover' and method 'OnClick'");
    target.ivGoodCover = Utils.castView(view, R.id.iv_goodCover, "field 'ivGoodCover'", ImageView.class);
    goodCoverView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tvGoodName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvSelectSku = Utils.findRequiredViewAsType(source, R.id.tv_selectSku, "field 'tvSelectSku'", TextView.class);
    target.tvLimitHint = Utils.findRequiredViewAsType(source, R.id.tv_limitHint, "field 'tvLimitHint'", TextView.class);
    target.tvQuantityHint = Utils.findRequiredViewAsType(source, R.id.tv_quantityHint, "field 'tvQuantityHint'", TextView.class);
    // view_skuSelect and num_select_view must be SkuSelectScrollView and NumberPickerView. If the
    // layout holds another class at those ids, binding fails here rather than on first use.
    target.scrollSkuList = Utils.findRequiredViewAsType(source, R.id.view_skuSelect, "field 'scrollSkuList'", SkuSelectScrollView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.num_select_view, "field 'selectView'", NumberPickerView.class);
    target.tvShopCurrStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_curr_status, "field 'tvShopCurrStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'OnClick'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", CustomTextView.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow' and method 'OnClick'");
    target.btnBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'btnBuyNow'", Button.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llQuantity = Utils.findRequiredViewAsType(source, R.id.ll_quantity, "field 'llQuantity'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSkuDialog target = this.target;
    // A second unbind throws, since target was cleared the first time, so it may be called at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields go back to null, so any SelectSkuDialog code that runs after unbind has
    // to expect null views.
    target.ivGoodCover = null;
    target.tvGoodName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvSelectSku = null;
    target.tvLimitHint = null;
    target.tvQuantityHint = null;
    target.scrollSkuList = null;
    target.selectView = null;
    target.tvShopCurrStatus = null;
    target.btnAddCart = null;
    target.btnBuyNow = null;
    target.llQuantity = null;

    // Listeners are removed from the views themselves, so a view that outlives the dialog no
    // longer calls back into it.
    goodCoverView.setOnClickListener(null);
    goodCoverView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
