/*
 * ButterKnife binding for AccountLogoutActivity. It assigns the title bar, phone text and close
 * button to the activity's fields. Taps on the close button go to onViewClicked. unbind nulls the
 * fields and removes that listener. All three ids must exist in the layout, or binding throws.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.TextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class AccountLogoutActivity_ViewBinding implements Unbinder {
  private AccountLogoutActivity target;

  /**
   * Held so unbind can detach the listener; the field on the activity is nulled first.
   */
  private View view_tv_logout;

  public AccountLogoutActivity_ViewBinding(AccountLogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLogoutActivity_ViewBinding(final AccountLogoutActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The close button is both a field and a click source, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view_tv_logout = view;
    // The debounced listener keeps a quick double tap from starting verification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountLogoutActivity target = this.target;
    // Prevents a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPhone = null;
    target.tvLogout = null;

    // Removing the listener releases the captured activity from the view.
    view_tv_logout.setOnClickListener(null);
    view_tv_logout = null;
  }
}
