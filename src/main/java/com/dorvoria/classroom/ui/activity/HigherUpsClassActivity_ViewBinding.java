/*
 * Wires HigherUpsClassActivity's status view, refresh layout and list by id from a source view,
 * which defaults to the window's decor view; each lookup fails with a message naming the field if
 * the view is missing or of another type. unbind clears those fields and the target reference, so
 * calling it twice throws.
 */
package com.dorvoria.classroom.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.classroom.R;

public class HigherUpsClassActivity_ViewBinding implements Unbinder {
  private HigherUpsClassActivity target;

  public HigherUpsClassActivity_ViewBinding(HigherUpsClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HigherUpsClassActivity_ViewBinding(HigherUpsClassActivity target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rvHigherUps = Utils.findRequiredViewAsType(source, R.id.rv_higherUps, "field 'rvHigherUps'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HigherUpsClassActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.swipeLayout = null;
    target.rvHigherUps = null;
  }
}
