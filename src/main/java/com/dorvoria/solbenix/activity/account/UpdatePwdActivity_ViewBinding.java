/*
 * ButterKnife binding for UpdatePwdActivity. The constructors find each bound view in the decor
 * view or a given root and assign it to the activity's field. Each lookup fails when the view is
 * missing or has the wrong type. The resend, clear and confirm views also get a debouncing click
 * listener that forwards to onViewClicked. Those three views are kept here as well, so unbind can
 * detach their listeners after nulling the activity's fields; a second unbind throws.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * Held apart from the activity fields, so unbind can still reach these views after it nulls
   * those fields.
   */
  private View tvRegetyzmView;

  private View ivClearView;

  private View tvLoginView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.tvZhmm = Utils.findRequiredViewAsType(source, R.id.tv_zhmm, "field 'tvZhmm'", TextView.class);
    target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
    target.evYzm = Utils.findRequiredViewAsType(source, R.id.ev_yzm, "field 'evYzm'", EditText.class);
    // Lookup and cast are separate steps because the same view also receives a listener; the
    // message names both the field and the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_regetyzm, "field 'tvRegetyzm' and method 'onViewClicked'");
    target.tvRegetyzm = Utils.castView(view, R.id.tv_regetyzm, "field 'tvRegetyzm'", TextView.class);
    tvRegetyzmView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the main thread has
    // handled the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvZhmm = null;
    target.tvMiaoshu = null;
    target.evYzm = null;
    target.tvRegetyzm = null;
    target.ivClear = null;
    target.tvLogin = null;

    // Detaching the listeners drops their references to the activity before the view references
    // are cleared.
    tvRegetyzmView.setOnClickListener(null);
    tvRegetyzmView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
