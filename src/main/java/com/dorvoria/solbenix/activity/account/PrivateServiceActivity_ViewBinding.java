/*
 * Binds PrivateServiceActivity's push status label and forwards clicks on the push row to its
 * OnClick through a debounced listener; unbind clears both and throws if called twice.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class PrivateServiceActivity_ViewBinding implements Unbinder {
  private PrivateServiceActivity target;

  private View rlPushView;

  public PrivateServiceActivity_ViewBinding(PrivateServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivateServiceActivity_ViewBinding(final PrivateServiceActivity target, View source) {
    this.target = target;

    // Throws at bind time if tv_push is missing or is not a TextView.
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'tvPush'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_push, "method 'OnClick'");
    rlPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so tvPush can be cleared after this.target is nulled.
    PrivateServiceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPush = null;

    // Removes the listener, which holds the activity.
    rlPushView.setOnClickListener(null);
    rlPushView = null;
  }
}
