/*
 * Wires ClassroomHomeActivity's three view fields by looking each id up in a source view, which is
 * the window's decor view for the one-argument constructor; a missing or mistyped view fails with
 * a message naming the field. unbind nulls those fields and drops the target, so a second unbind
 * throws.
 */
package com.dorvoria.classroom.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.classroom.R;

public class ClassroomHomeActivity_ViewBinding implements Unbinder {
  private ClassroomHomeActivity target;

  public ClassroomHomeActivity_ViewBinding(ClassroomHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassroomHomeActivity_ViewBinding(ClassroomHomeActivity target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvHomeClass = Utils.findRequiredViewAsType(source, R.id.rv_homeClass, "field 'rvHomeClass'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassroomHomeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.refreshLayout = null;
    target.rvHomeClass = null;
  }
}
