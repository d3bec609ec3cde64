/*
 * Binds MessageTypeV5Activity's header bar, message list, status view, swipe-refresh layout and
 * background layout by id, and nulls them in unbind. No click listeners are set, so unbind only
 * clears fields and may run once.
 */
package com.dorvoria.solbenix.activity.mine;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class MessageTypeV5Activity_ViewBinding implements Unbinder {
  private MessageTypeV5Activity target;

  public MessageTypeV5Activity_ViewBinding(MessageTypeV5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageTypeV5Activity_ViewBinding(final MessageTypeV5Activity target, View source) {
    this.target = target;

    // The headBar field reads the headbarview id; the field and id names differ, so search by id
    // when editing the layout.
    target.headBar = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headBar'", HeaderBarView.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    // Required like the rest: a layout without refresh_layout, or with a non-SwipeRefreshLayout
    // there, throws during binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageTypeV5Activity target = this.target;
    // Throws on repeat because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBar = null;
    target.rvMessage = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.llBg = null;
  }
}
