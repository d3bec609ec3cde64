/*
 * Binds the six views that OrderItemListFragment declares with @InjectView. inject looks up each
 * id in the given source, casts the view to the field's type and stores it on the target, and
 * reset clears the same fields. The fragment calls inject in onCreateView and reset in
 * onDestroyView, so the fields can only be used between those two calls.
 */
package com.dorvoria.solbenix.app.fragment.order;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class OrderItemListFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.order.OrderItemListFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, and the quoted text names the field in the library's error if the id
   * is absent or the cast fails. A layout missing any of these ids therefore fails here, not later
   * on a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvCoursePeople, "field 'rvCoursePeople'");
    target.rvCoursePeople = finder.castView(view, R.id.rvCoursePeople, "field 'rvCoursePeople'");
    view = finder.findRequiredView(source, R.id.srl_footer, "field 'srlFooter'");
    target.srlFooter = finder.castView(view, R.id.srl_footer, "field 'srlFooter'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.srl_empty, "field 'srlEmpty'");
    target.srlEmpty = finder.castView(view, R.id.srl_empty, "field 'srlEmpty'");
  }

  /**
   * Dropping the references lets the destroyed view hierarchy be collected while the fragment
   * instance lives on; any later use of these fields sees null.
   */
  @Override public void reset(T target) {
    target.rvCoursePeople = null;
    target.srlFooter = null;
    target.srlList = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.srlEmpty = null;
  }
}
