/*
 * Binds LoginCodePassActivity's view flipper, title bar and login-method row by id, and nulls them
 * in unbind. No click listener is set here, so unbind only clears fields.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class LoginCodePassActivity_ViewBinding implements Unbinder {
  private LoginCodePassActivity target;

  public LoginCodePassActivity_ViewBinding(LoginCodePassActivity target) {
    // Searches the window decor view, so the content view must be set first or a required view is
    // reported missing.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodePassActivity_ViewBinding(final LoginCodePassActivity target, View source) {
    this.target = target;

    target.viewflipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'viewflipper'", ViewFlipper.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.llWxLogin = Utils.findRequiredViewAsType(source, R.id.ll_wx_login, "field 'llWxLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginCodePassActivity target = this.target;
    // Throws on a second call, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewflipper = null;
    target.titleBar = null;
    target.llWxLogin = null;
  }
}
