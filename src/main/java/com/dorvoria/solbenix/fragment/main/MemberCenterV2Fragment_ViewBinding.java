/*
 * Looks up the status view, the swipe refresh layout and the RecyclerView of a
 * MemberCenterV2Fragment by id and stores them in its fields. The lookup fails if a view is
 * missing or has the wrong type. unbind clears those fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class MemberCenterV2Fragment_ViewBinding implements Unbinder {
  private MemberCenterV2Fragment target;

  public MemberCenterV2Fragment_ViewBinding(MemberCenterV2Fragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rvMemberCenter = Utils.findRequiredViewAsType(source, R.id.rv_memberCenter, "field 'rvMemberCenter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberCenterV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used, which the check above relies
    // on.
    this.target = null;

    target.statusView = null;
    target.swipeLayout = null;
    target.rvMemberCenter = null;
  }
}
