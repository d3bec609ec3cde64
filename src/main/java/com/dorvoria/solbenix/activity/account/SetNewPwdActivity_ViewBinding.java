/*
 * Attaches SetNewPwdActivity's view fields and click handling to a view tree. Each required id is
 * found and cast into the matching field. Five views get a debouncing listener that passes the
 * tapped view to onViewClicked: the two visibility toggles, the confirm button and the two clear
 * icons. The clear icons are held only here, not on the activity. unbind may run once; it nulls
 * the six fields and removes all five listeners.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class SetNewPwdActivity_ViewBinding implements Unbinder {
  private SetNewPwdActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View tvYincangView;
  private View tvYincangTwoView;
  private View tvSureView;
  private View ivClearOneView;
  private View ivClearTwoView;

  public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPwdActivity_ViewBinding(final SetNewPwdActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.evSetpwd = Utils.findRequiredViewAsType(source, R.id.ev_setpwd, "field 'evSetpwd'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_yincang, "field 'tvYincang' and method 'onViewClicked'");
    target.tvYincang = Utils.castView(view, R.id.tv_yincang, "field 'tvYincang'", TextView.class);
    tvYincangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evSetpwdTwo = Utils.findRequiredViewAsType(source, R.id.ev_setpwd_two, "field 'evSetpwdTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yincang_two, "field 'tvYincangTwo' and method 'onViewClicked'");
    target.tvYincangTwo = Utils.castView(view, R.id.tv_yincang_two, "field 'tvYincangTwo'", TextView.class);
    tvYincangTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear icon has no field on the activity; it is bound only to route its taps to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_clear_one, "method 'onViewClicked'");
    ivClearOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_two, "method 'onViewClicked'");
    ivClearTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetNewPwdActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.evSetpwd = null;
    target.tvYincang = null;
    target.evSetpwdTwo = null;
    target.tvYincangTwo = null;
    target.tvSure = null;

    // Removing the listeners stops a late tap from reaching onViewClicked after the fields are
    // null.
    tvYincangView.setOnClickListener(null);
    tvYincangView = null;
    tvYincangTwoView.setOnClickListener(null);
    tvYincangTwoView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivClearOneView.setOnClickListener(null);
    ivClearOneView = null;
    ivClearTwoView.setOnClickListener(null);
    ivClearTwoView = null;
  }
}
