/*
 * Binds the views of an inflated CloundListFragment layout to the fragment's package-visible
 * fields by resource id, and undoes that binding in reset. Each field follows the same sequence:
 * findRequiredView locates the view, then castView assigns it with the field's type. The
 * description string names the field in ButterKnife's error if the view is missing. The rlBottom
 * view also gets a DebouncingOnClickListener that forwards taps to onViewClicked.
 */
package com.dorvoria.solbenix.app.fragment.cloud;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CloundListFragment$$ViewInjector<T extends CloundListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_item, "field 'lvItem'");
    target.lvItem = finder.castView(view, R.id.lv_item, "field 'lvItem'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.ptrl_sv, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom' and method 'onViewClicked'");
    target.rlBottom = finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
    // The listener must be attached here, while view still holds rlBottom, because the next line
    // reassigns view to the ll_empty view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ptrl_sv_no, "field 'srlEmpty'");
    target.srlEmpty = finder.castView(view, R.id.ptrl_sv_no, "field 'srlEmpty'");
  }

  /**
   * Nulls every field set by inject so the fragment drops its references to the destroyed view
   * tree; it is called through ButterKnife.reset in onDestroyView.
   */
  @Override public void reset(T target) {
    target.lvItem = null;
    target.srlList = null;
    target.llEmptyText = null;
    target.rlBottom = null;
    target.llEmpty = null;
    target.srlEmpty = null;
  }
}
