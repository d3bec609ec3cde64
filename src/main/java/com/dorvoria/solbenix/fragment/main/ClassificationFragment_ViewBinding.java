/*
 * ButterKnife binding. The constructor looks up the fragment's views in the given root by id,
 * stores them in the fragment's fields, and routes clicks on the search row to the fragment's
 * OnClick. unbind reverses this and may run at most once, because a second call throws.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class ClassificationFragment_ViewBinding implements Unbinder {
  private ClassificationFragment target;

  private View view_ll_search;

  public ClassificationFragment_ViewBinding(final ClassificationFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    // Only a click handler is bound to this row, so the view is kept in view_ll_search for later
    // listener removal; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClick'");
    view_ll_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassificationFragment target = this.target;
    // target doubles as the bound flag: because it is nulled right after this check, a repeated
    // unbind fails here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvCategory = null;
    target.statusView = null;
    target.viewPager = null;

    view_ll_search.setOnClickListener(null);
    view_ll_search = null;
  }
}
