/*
 * Generated ButterKnife binder for ClassRoomIndexActivity: the constructors find the three list
 * views in the window and assign them straight into the activity's fields, and unbind clears them
 * again, once per binder.
 */
package com.dorvoria.solbenix.activity.classroom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class ClassRoomIndexActivity_ViewBinding implements Unbinder {
  private ClassRoomIndexActivity target;

  @UiThread
  public ClassRoomIndexActivity_ViewBinding(ClassRoomIndexActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassRoomIndexActivity_ViewBinding(ClassRoomIndexActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, and the
    // quoted field name goes into that error message.
    target.rvFiveMinute = Utils.findRequiredViewAsType(source, R.id.rv_five_minute, "field 'rvFiveMinute'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.rvQa = Utils.findRequiredViewAsType(source, R.id.rv_qa, "field 'rvQa'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRoomIndexActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFiveMinute = null;
    target.rvProduct = null;
    target.rvQa = null;
  }
}
