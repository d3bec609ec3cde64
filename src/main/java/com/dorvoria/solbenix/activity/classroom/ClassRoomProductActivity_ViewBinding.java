/*
 * Generated ButterKnife binder: it finds rv_product in the activity's window and stores it in
 * ClassRoomProductActivity.rvProduct, and on unbind it nulls that field and its own target.
 */
package com.dorvoria.solbenix.activity.classroom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class ClassRoomProductActivity_ViewBinding implements Unbinder {
  private ClassRoomProductActivity target;

  @UiThread
  public ClassRoomProductActivity_ViewBinding(ClassRoomProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassRoomProductActivity_ViewBinding(ClassRoomProductActivity target, View source) {
    this.target = target;

    // Throws if rv_product is missing from the inflated layout or is not a RecyclerView, and names
    // the field in the message.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRoomProductActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduct = null;
  }
}
