/*
 * Binds the fragment's rvContent field to the RecyclerView with id rv_content inside the given
 * root view, then clears that field again on unbind. Each binding can be unbound only once.
 */
package com.dorvoria.solbenix.fragment.classroom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class SmallClassRoomListFragment_ViewBinding implements Unbinder {
  private SmallClassRoomListFragment target;

  public SmallClassRoomListFragment_ViewBinding(SmallClassRoomListFragment target, View source) {
    this.target = target;

    // Butter Knife throws if rv_content is missing or is not a RecyclerView, so the layout must
    // contain it.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SmallClassRoomListFragment target = this.target;
    // A second unbind finds target already null and throws, which limits unbinding to one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
