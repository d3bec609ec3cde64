/*
 * Binds CateFragment's views to its fields and attaches its click handling. Each id is looked up
 * under source and cast to the field's type, and a missing view fails with the quoted description.
 * iv_back and llType both forward clicks to target.onViewClicked through a debouncing listener,
 * which drops clicks that follow too closely on a previous one. reset nulls the seven fields but
 * leaves the listeners on the views.
 */
package com.dorvoria.solbenix.app.fragment.cate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class CateFragment$$ViewInjector<T extends CateFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    // iv_back is stored in a field and also given the click listener, so one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivType, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.ivType, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    target.productDetailTopLayout = finder.castView(view, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    view = finder.findRequiredView(source, R.id.tab_product, "field 'tabProduct'");
    target.tabProduct = finder.castView(view, R.id.tab_product, "field 'tabProduct'");
    view = finder.findRequiredView(source, R.id.vpPage, "field 'vpPage'");
    target.vpPage = finder.castView(view, R.id.vpPage, "field 'vpPage'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    // llType has no field; it is looked up only to attach the listener, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.llType, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.ivType = null;
    target.productDetailTopLayout = null;
    target.tabProduct = null;
    target.vpPage = null;
    target.llRoot = null;
  }
}
