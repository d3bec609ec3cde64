/*
 * Binds CloundDetailFragment's list view and refresh layout by resource id and casts each one to
 * its field's type; note that the lvCoursePeople id fills lvItem. reset nulls both fields when the
 * fragment's view is destroyed.
 */
package com.dorvoria.solbenix.app.fragment.cloud;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CloundDetailFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.cloud.CloundDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvCoursePeople, "field 'lvItem'");
    target.lvItem = finder.castView(view, R.id.lvCoursePeople, "field 'lvItem'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
  }

  @Override public void reset(T target) {
    target.lvItem = null;
    target.srlList = null;
  }
}
