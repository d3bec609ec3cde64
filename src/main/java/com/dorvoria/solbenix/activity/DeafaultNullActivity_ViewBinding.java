/*
 * Looks up the header bar and the empty view in the activity's layout, assigns them to its fields,
 * and clears those fields again on unbind.
 */
package com.dorvoria.solbenix.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.DefaultEmptyView;

public class DeafaultNullActivity_ViewBinding implements Unbinder {
  private DeafaultNullActivity target;

  public DeafaultNullActivity_ViewBinding(DeafaultNullActivity target) {
    // Binding against the decor view lets the lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public DeafaultNullActivity_ViewBinding(DeafaultNullActivity target, View source) {
    this.target = target;

    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.defaultEmptyview = Utils.findRequiredViewAsType(source, R.id.default_emptyview, "field 'defaultEmptyview'", DefaultEmptyView.class);
  }

  @Override
  public void unbind() {
    DeafaultNullActivity target = this.target;
    // A second unbind call throws instead of passing silently, because target has already been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.defaultEmptyview = null;
  }
}
