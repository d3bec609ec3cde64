/*
 * Assigns SmallClassFragment's status view, swipe layout and list from a root view the caller must
 * supply, failing with an exception if any id is missing or has the wrong type. unbind clears the
 * three fields, and a second call throws because target has already been set to null. No click
 * listeners are bound here, since the fragment wires its own listeners in code.
 */
package com.dorvoria.classroom.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.classroom.R;

public class SmallClassFragment_ViewBinding implements Unbinder {
  private SmallClassFragment target;

  public SmallClassFragment_ViewBinding(SmallClassFragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rvAudio = Utils.findRequiredViewAsType(source, R.id.rv_audio, "field 'rvAudio'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SmallClassFragment target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.swipeLayout = null;
    target.rvAudio = null;
  }
}
