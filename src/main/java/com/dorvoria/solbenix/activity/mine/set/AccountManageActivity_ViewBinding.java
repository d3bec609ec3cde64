/*
 * Connects AccountManageActivity's header bar, swipe list and add-account row to views in its
 * layout. Clicks on the add row reach onViewClicked through a debounced listener. unbind clears
 * these fields, replaces that listener, and throws if it is called a second time.
 */
package com.dorvoria.solbenix.activity.mine.set;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  /**
   * The add row is kept here so unbind can still reach it after the activity's field is cleared.
   */
  private View llTianjiaView;

  int _talking_data_codeless_plugin_modified;

  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails at once with a message naming the field.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_tianjia, "field 'llTianjia' and method 'onViewClicked'");
    target.llTianjia = Utils.castView(view, R.id.ll_tianjia, "field 'llTianjia'", LinearLayout.class);
    llTianjiaView = view;
    // The debouncing listener drops a click that follows another too closely before it calls
    // onViewClicked.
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
    // The first call sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.rvContent = null;
    target.llTianjia = null;

    // The debounced listener, which held the activity, is replaced by the one from
    // DotOnclickListener.getDotOnclickListener(null).
    llTianjiaView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llTianjiaView = null;
  }
}
