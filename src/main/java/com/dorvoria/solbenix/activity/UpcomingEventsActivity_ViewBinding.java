/*
 * ButterKnife binding for UpcomingEventsActivity. It finds the swipe-refresh layout, the events
 * list and the status view by id and assigns them to the activity's fields; unbind nulls them. The
 * activity can use these fields only between binding and unbind.
 */
package com.dorvoria.solbenix.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class UpcomingEventsActivity_ViewBinding implements Unbinder {
  private UpcomingEventsActivity target;

  public UpcomingEventsActivity_ViewBinding(UpcomingEventsActivity target) {
    // Searches from the window's decor view, which exists only once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public UpcomingEventsActivity_ViewBinding(final UpcomingEventsActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rvEvent'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    UpcomingEventsActivity target = this.target;
    // The stored target is nulled before its fields, so a repeated unbind throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvEvent = null;
    target.statusView = null;
  }
}
