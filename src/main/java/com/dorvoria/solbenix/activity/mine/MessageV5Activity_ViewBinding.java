/*
 * Binds MessageV5Activity's header bar, list, status view and refresh layout by id and type,
 * searching the decor view when only the activity is given. Unbinding nulls those four fields and
 * throws if repeated, so the activity must not use them after unbind.
 */
package com.dorvoria.solbenix.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class MessageV5Activity_ViewBinding implements Unbinder {
  private MessageV5Activity target;

  public MessageV5Activity_ViewBinding(MessageV5Activity target) {
    // With only the activity given, the decor view is used, so the whole window's layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public MessageV5Activity_ViewBinding(MessageV5Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.headBar = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headBar'", HeaderBarView.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be nulled after this.target is cleared.
    MessageV5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBar = null;
    target.rvMessage = null;
    target.statusView = null;
    target.refreshLayout = null;
  }
}
