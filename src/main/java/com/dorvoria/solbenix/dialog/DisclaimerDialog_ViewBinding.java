/*
 * Binds a DisclaimerDialog's disclaimer TextView and routes clicks on its disagree and agree views
 * to the dialog's onClick, as a ButterKnife Unbinder. The one-argument constructor searches the
 * dialog window's decor view. unbind() clears the field and both click listeners, and may run only
 * once.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class DisclaimerDialog_ViewBinding implements Unbinder {
  private DisclaimerDialog target;

  private View disagreeView;
  private View agreeView;

  public DisclaimerDialog_ViewBinding(DisclaimerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisclaimerDialog_ViewBinding(final DisclaimerDialog target, View source) {
    this.target = target;

    View view;
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_disagree, "method 'OnClick'");
    disagreeView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so rapid taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_agree, "method 'OnClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisclaimerDialog target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDisclaimer = null;

    disagreeView.setOnClickListener(null);
    disagreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
