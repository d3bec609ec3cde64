/*
 * Binds the six views WelfareItemFragment marks for injection. inject finds each one by resource
 * id in the source, casts it to the field's type and stores it on the target. reset sets every one
 * of those fields back to null. The fragment calls inject after inflating its layout and reset
 * from onDestroyView, so the fields hold live views only between those two calls.
 */
package com.dorvoria.solbenix.app.fragment.cate;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WelfareItemFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.cate.WelfareItemFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks any of these ids fails the whole injection.
    // The quoted text names the field for that failure; note that the ptrl_sv id fills srlList.
    view = finder.findRequiredView(source, R.id.rvItem, "field 'rvItem'");
    target.rvItem = finder.castView(view, R.id.rvItem, "field 'rvItem'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.ptrl_sv, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'");
    target.srlEmpty = finder.castView(view, R.id.srl_empty, "field 'srlEmpty'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
  }

  /**
   * Once these fields are null, the fragment's callback can tell from llRoot that its views are
   * gone.
   */
  @Override public void reset(T target) {
    target.rvItem = null;
    target.srlList = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.srlEmpty = null;
    target.llRoot = null;
  }
}
