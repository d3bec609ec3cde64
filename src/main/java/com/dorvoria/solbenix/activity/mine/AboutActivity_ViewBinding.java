/*
 * Connects the four about-page rows to AboutActivity.OnClick and later disconnects them. The
 * constructor looks up each row by id in the source view, keeps a reference to it, and installs a
 * debouncing listener that forwards the tapped view. unbind clears the target, removes every
 * listener and drops the references. It must run after the activity's layout is set, and unbind
 * may be called only once.
 */
package com.dorvoria.solbenix.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View agreementView;
  private View privacyPolicyView;
  private View distributorAgreementView;
  private View saasAgreementView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With only the activity given, the window's decor view is the search root, so the whole
    // activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'OnClick'");
    agreementView = view;
    // DebouncingOnClickListener lets only the first of several clicks posted in the same frame
    // through, on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'OnClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_distributor_agreement, "method 'OnClick'");
    distributorAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_saas_agreement, "method 'OnClick'");
    saasAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of running again, because target is already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its reference is dropped, so the rows no longer call back
    // into the activity.
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    distributorAgreementView.setOnClickListener(null);
    distributorAgreementView = null;
    saasAgreementView.setOnClickListener(null);
    saasAgreementView = null;
  }
}
