/*
 * Binds YouhuiquanFragment's three @BindView fields to views found in the given root, and clears
 * them again on unbind. findRequiredViewAsType fails when an id is missing or the view has a
 * different type. After unbind, swipeLayout is null, which is the case the fragment's request
 * callbacks check for.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class YouhuiquanFragment_ViewBinding implements Unbinder {
  private YouhuiquanFragment target;

  @UiThread
  public YouhuiquanFragment_ViewBinding(YouhuiquanFragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouhuiquanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call reaches the check above and
    // throws.
    this.target = null;

    target.statusView = null;
    target.swipeLayout = null;
    target.rvContent = null;
  }
}
