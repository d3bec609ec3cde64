/*
 * Binds BindInviterActivity's title bar, inviter phone field and divider text by id, and routes
 * the OK button to its no-argument onViewClicked; unbind clears all of them once. The OK button
 * has no field on the activity, so only this class holds it.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.TextView;
import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class BindInviterActivity_ViewBinding implements Unbinder {
  private BindInviterActivity target;

  private View view_tv_ok;

  public BindInviterActivity_ViewBinding(BindInviterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindInviterActivity_ViewBinding(final BindInviterActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.evInviterPhone = Utils.findRequiredViewAsType(source, R.id.ev_yaoqingren_phone, "field 'evInviterPhone'", CustomClearEditText.class);
    target.tv_line5 = Utils.findRequiredViewAsType(source, R.id.tv_line5, "field 'tv_line5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view_tv_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no argument; this listener is
        // its only entry point here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindInviterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling fields twice.
    this.target = null;

    target.titleBar = null;
    target.evInviterPhone = null;
    target.tv_line5 = null;

    view_tv_ok.setOnClickListener(null);
    view_tv_ok = null;
  }
}
