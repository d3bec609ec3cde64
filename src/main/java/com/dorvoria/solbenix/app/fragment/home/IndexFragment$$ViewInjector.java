/*
 * Binds five views of IndexFragment's layout to its fields, and clears them again. inject looks up
 * each id in the given source through the Finder, casts the view to the field's type and assigns
 * it. reset sets the same five fields to null. ButterKnife.inject and ButterKnife.reset in the
 * fragment drive these two calls, in that order over the view's life.
 */
package com.dorvoria.solbenix.app.fragment.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.home.IndexFragment> implements ButterKnife.Injector<T> {

  /**
   * The description string passed with each id names the target field, so a missing or wrongly
   * typed view is reported against that field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    target.productDetailTopLayout = finder.castView(view, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    view = finder.findRequiredView(source, R.id.rvIndex, "field 'rvIndex'");
    target.rvIndex = finder.castView(view, R.id.rvIndex, "field 'rvIndex'");
    view = finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rlRoot, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.llTopSlide, "field 'llTopSlide'");
    target.llTopSlide = finder.castView(view, R.id.llTopSlide, "field 'llTopSlide'");
  }

  @Override public void reset(T target) {
    target.productDetailTopLayout = null;
    target.rvIndex = null;
    target.rlRoot = null;
    target.srlList = null;
    target.llTopSlide = null;
  }
}
