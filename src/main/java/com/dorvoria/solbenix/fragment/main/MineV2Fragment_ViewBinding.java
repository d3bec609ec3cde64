/*
 * ButterKnife binding that assigns the title bar, status view, swipe layout and list from the root
 * view into the fragment's fields, and nulls them on unbind. No listeners are attached.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class MineV2Fragment_ViewBinding implements Unbinder {
  private MineV2Fragment target;

  public MineV2Fragment_ViewBinding(final MineV2Fragment target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class, so the layout and the field types have to stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'rvMine'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.statusView = null;
    target.swipeLayout = null;
    target.rvMine = null;
  }
}
