/*
 * Fills the activity's three bound view fields from a root view and sends add-row clicks to
 * onViewClicked through a debouncing listener; unbind reverses this.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View llTianjiaView;

  /**
   * Uses the window's decor view as root, so it must run after the content view is set; each
   * required lookup throws when its view is missing.
   */
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.ll_tianjia, "field 'llTianjia' and method 'onViewClicked'");
    target.llTianjia = Utils.castView(view, R.id.ll_tianjia, "field 'llTianjia'", LinearLayout.class);
    llTianjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AccountManageActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.rvAccount = null;
    target.llTianjia = null;

    llTianjiaView.setOnClickListener(null);
    llTianjiaView = null;
  }
}
