/*
 * ButterKnife binding that fills the fragment's status view, swipe layout and content list from
 * the root view by id, and nulls them again in unbind. Each lookup throws if the id is missing or
 * the view has another class.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class CouponsFragment_ViewBinding implements Unbinder {
  private CouponsFragment target;

  public CouponsFragment_ViewBinding(final CouponsFragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponsFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.swipeLayout = null;
    target.rvContent = null;
  }
}
