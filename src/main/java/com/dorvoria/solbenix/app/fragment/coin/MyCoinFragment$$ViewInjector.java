/*
 * Binds MyCoinFragment's fields to views found by id and wires three of those views to its click
 * handler. inject looks up each id as a required view and casts it to the field's type. For
 * iv_back, toprightbtn and llConfirm it also installs a listener that forwards the clicked view to
 * onViewClicked, which branches on the view's id. reset nulls every field once the fragment's view
 * is torn down.
 */
package com.dorvoria.solbenix.app.fragment.coin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class MyCoinFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.coin.MyCoinFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first. A quick double tap on confirm therefore opens the pay screen once, not twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn' and method 'onViewClicked'");
    target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    target.productDetailTopLayout = finder.castView(view, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    view = finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rlRoot, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.llConfirm, "field 'llConfirm' and method 'onViewClicked'");
    target.llConfirm = finder.castView(view, R.id.llConfirm, "field 'llConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.gvCoin, "field 'gvCoin'");
    target.gvCoin = finder.castView(view, R.id.gvCoin, "field 'gvCoin'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.etCoin, "field 'etCoin'");
    target.etCoin = finder.castView(view, R.id.etCoin, "field 'etCoin'");
    view = finder.findRequiredView(source, R.id.viewTopSplite, "field 'viewTopSplite'");
    // viewTopSplite and viewSplite are declared as plain View, so the found view is stored without
    // a cast.
    target.viewTopSplite = view;
    view = finder.findRequiredView(source, R.id.viewSplite, "field 'viewSplite'");
    target.viewSplite = view;
    view = finder.findRequiredView(source, R.id.tvTipTop, "field 'tvTipTop'");
    target.tvTipTop = finder.castView(view, R.id.tvTipTop, "field 'tvTipTop'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.toprightbtn = null;
    target.productDetailTopLayout = null;
    target.rlRoot = null;
    target.tvMoney = null;
    target.llConfirm = null;
    target.gvCoin = null;
    target.tvTip = null;
    target.etCoin = null;
    target.viewTopSplite = null;
    target.viewSplite = null;
    target.tvTipTop = null;
    target.llRoot = null;
  }
}
