/*
 * Binds four view fields of the security screen and routes clicks on five rows to its OnClick,
 * each through its own debouncing listener; unbind clears the fields and detaches every listener.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * The clickable rows are kept so unbind can remove their listeners, even though only the payment
   * row is also a field.
   */
  private View rlPaymentSetView;

  private View rlModifyPhoneView;

  private View rlLogoutView;

  private View rlUpdatePassView;

  private View rlBindChatView;

  /**
   * Uses the window's decor view as root, so the content view must already be set; a missing
   * required view throws.
   */
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tvWeChat, "field 'tvWeChat'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // The payment row is looked up once and serves as both the rlPaymentSet field and a click
    // source.
    View view = Utils.findRequiredView(source, R.id.rl_payment_set, "field 'rlPaymentSet' and method 'OnClick'");
    target.rlPaymentSet = Utils.castView(view, R.id.rl_payment_set, "field 'rlPaymentSet'", RelativeLayout.class);
    rlPaymentSetView = view;
    // The clicked view is passed through so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvNewLabel = Utils.findRequiredViewAsType(source, R.id.tv_new_label, "field 'tvNewLabel'", TextView.class);
    // The remaining rows are click-only: each is found, remembered for unbind and given a listener
    // that calls OnClick.
    view = Utils.findRequiredView(source, R.id.rl_modify_phone, "method 'OnClick'");
    rlModifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'OnClick'");
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_pass, "method 'OnClick'");
    rlUpdatePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_chat, "method 'OnClick'");
    rlBindChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeChat = null;
    target.tvPhone = null;
    target.rlPaymentSet = null;
    target.tvNewLabel = null;

    // Listeners are removed before the references are dropped, so the rows no longer hold the
    // activity.
    rlPaymentSetView.setOnClickListener(null);
    rlPaymentSetView = null;
    rlModifyPhoneView.setOnClickListener(null);
    rlModifyPhoneView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
    rlUpdatePassView.setOnClickListener(null);
    rlUpdatePassView = null;
    rlBindChatView.setOnClickListener(null);
    rlBindChatView = null;
  }
}
