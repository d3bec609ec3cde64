/*
 * Binds the views of an inflated CloundSelectListFragment layout to its fields by resource id, and
 * clears them in reset. For each field, findRequiredView locates the view by id and castView
 * assigns it with the field's type. The quoted description names the field in the error
 * ButterKnife raises for a missing view. llConfirm additionally receives a
 * DebouncingOnClickListener that forwards taps to onViewClicked.
 */
package com.dorvoria.solbenix.app.fragment.cloud;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CloundSelectListFragment$$ViewInjector<T extends CloundSelectListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvItem, "field 'lvItem'");
    target.lvItem = finder.castView(view, R.id.lvItem, "field 'lvItem'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.llConfirm, "field 'llConfirm' and method 'onViewClicked'");
    target.llConfirm = finder.castView(view, R.id.llConfirm, "field 'llConfirm'");
    // The listener is attached before view is reassigned to tvSelectTotalNums, while view still
    // refers to llConfirm.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tvSelectTotalNums, "field 'tvSelectTotalNums'");
    target.tvSelectTotalNums = finder.castView(view, R.id.tvSelectTotalNums, "field 'tvSelectTotalNums'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'");
    target.srlEmpty = finder.castView(view, R.id.srl_empty, "field 'srlEmpty'");
  }

  /**
   * Sets to null each field that inject assigned, so nothing keeps the destroyed layout reachable;
   * ButterKnife.reset in onDestroyView calls this.
   */
  @Override public void reset(T target) {
    target.lvItem = null;
    target.srlList = null;
    target.llEmptyText = null;
    target.llConfirm = null;
    target.tvSelectTotalNums = null;
    target.llEmpty = null;
    target.srlEmpty = null;
  }
}
