/*
 * Binds the four views HomeFragment needs from its layout, and nulls them again on reset. Each id
 * is looked up as a required view and cast to the field's class. A missing id or a wrong view type
 * therefore fails during inject.
 */
package com.dorvoria.solbenix.app.fragment.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.home.HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * HomeFragment.onCreateView calls this through ButterKnife.inject, with the inflated root as
   * source.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    target.productDetailTopLayout = (RelativeLayout) finder.castView(view, R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    view = finder.findRequiredView(source, R.id.rvIndex, "field 'rvIndex'");
    target.rvIndex = (RecyclerView) finder.castView(view, R.id.rvIndex, "field 'rvIndex'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = (LinearLayout) finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = (SmartRefreshLayout) finder.castView(view, R.id.srl_list, "field 'srlList'");
  }

  /**
   * Runs from HomeFragment.onDestroyView. HomeFragment.callback checks llRoot and srlList for the
   * null values this leaves behind.
   */
  @Override public void reset(T target) {
    target.productDetailTopLayout = null;
    target.rvIndex = null;
    target.llRoot = null;
    target.srlList = null;
  }
}
