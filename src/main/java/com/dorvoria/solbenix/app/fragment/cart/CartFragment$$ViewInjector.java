/*
 * Binds the cart screen's views to CartFragment fields and wires five of them to click handlers:
 * back and the top right button go to onViewClicked, and the clear, select-all and confirm
 * controls go to clcil. inject looks up each view by resource id in the given source, casts it to
 * the field's type and stores it on the target. reset sets every one of those fields back to null.
 * The fragment reaches both methods through ButterKnife.inject in onCreateView and
 * ButterKnife.reset in onDestroyView.
 */
package com.dorvoria.solbenix.app.fragment.cart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

/**
 * The type bound lets one injector serve CartFragment and any subclass, because it only touches
 * fields and methods declared on CartFragment.
 */
public class CartFragment$$ViewInjector<T extends CartFragment> implements ButterKnife.Injector<T>
{
  /**
   * findRequiredView throws if an id is absent from the source, and castView throws if the view
   * found is not of the field's type. In both cases the quoted text names the field, and the
   * method if there is one, in the error. A failure stops injection partway, so every later field
   * stays unset.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.topMenuTextTitle = finder.castView(finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    // One local view is reused for each control that also takes a click listener, because the
    // field and the listener both need the same looked-up view.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has cleared
    // the previous one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0) ;
      }
    }) ;
    view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn' and method 'onViewClicked'");
    target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0) ;
      }
    }) ;
    target.productDetailTopLayout = finder.castView(finder.findRequiredView(source, R.id.product_detail_top_layout, "field 'productDetailTopLayout'"), R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    // viewTopSplite is stored as a plain View, so it needs no cast.
    target.viewTopSplite = finder.findRequiredView(source, R.id.viewTopSplite, "field 'viewTopSplite'");
    target.rlRoot = finder.castView(finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'"), R.id.rlRoot, "field 'rlRoot'");
    target.lvCart = finder.castView(finder.findRequiredView(source, R.id.lvCart, "field 'lvCart'"), R.id.lvCart, "field 'lvCart'");
    target.srlList = finder.castView(finder.findRequiredView(source, R.id.srl_list, "field 'srlList'"), R.id.srl_list, "field 'srlList'");
    target.llEmptyText = finder.castView(finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    target.srlEmpty = finder.castView(finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'"), R.id.srl_empty, "field 'srlEmpty'");
    target.rlBottom = finder.castView(finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'"), R.id.rlBottom, "field 'rlBottom'");
    target.lvCartOffline = finder.castView(finder.findRequiredView(source, R.id.lvCartOffline, "field 'lvCartOffline'"), R.id.lvCartOffline, "field 'lvCartOffline'");
    target.llCartOffline = finder.castView(finder.findRequiredView(source, R.id.llCartOffline, "field 'llCartOffline'"), R.id.llCartOffline, "field 'llCartOffline'");
    target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"), R.id.tvTip, "field 'tvTip'");
    // llClear, llSelectAll and llConfirm all call clcil, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.llClear, "field 'llClear' and method 'clcil'");
    target.llClear = finder.castView(view, R.id.llClear, "field 'llClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.clcil(p0) ;
      }
    }) ;
    target.ivChecked = finder.castView(finder.findRequiredView(source, R.id.ivChecked, "field 'ivChecked'"), R.id.ivChecked, "field 'ivChecked'");
    target.ivUnChecked = finder.castView(finder.findRequiredView(source, R.id.ivUnChecked, "field 'ivUnChecked'"), R.id.ivUnChecked, "field 'ivUnChecked'");
    target.llSelect = finder.castView(finder.findRequiredView(source, R.id.llSelect, "field 'llSelect'"), R.id.llSelect, "field 'llSelect'");
    view = finder.findRequiredView(source, R.id.llSelectAll, "field 'llSelectAll' and method 'clcil'");
    target.llSelectAll = finder.castView(view, R.id.llSelectAll, "field 'llSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.clcil(p0) ;
      }
    }) ;
    target.tvTotalMoney = finder.castView(finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'"), R.id.tvTotalMoney, "field 'tvTotalMoney'");
    target.tvConfirm = finder.castView(finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'"), R.id.tvConfirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.llConfirm, "field 'llConfirm' and method 'clcil'");
    target.llConfirm = finder.castView(view, R.id.llConfirm, "field 'llConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.clcil(p0) ;
      }
    }) ;
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to the detached
   * views.
   */
  @Override
  public void reset(T target)
  {
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.toprightbtn = null;
    target.productDetailTopLayout = null;
    target.viewTopSplite = null;
    target.rlRoot = null;
    target.lvCart = null;
    target.srlList = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.srlEmpty = null;
    target.rlBottom = null;
    target.lvCartOffline = null;
    target.llCartOffline = null;
    target.tvTip = null;
    target.llClear = null;
    target.ivChecked = null;
    target.ivUnChecked = null;
    target.llSelect = null;
    target.llSelectAll = null;
    target.tvTotalMoney = null;
    target.tvConfirm = null;
    target.llConfirm = null;
  }
}
