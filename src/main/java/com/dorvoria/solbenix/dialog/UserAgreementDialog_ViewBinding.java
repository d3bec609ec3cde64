/*
 * Connects a UserAgreementDialog to its layout in the same way as the sign-agreement binding.
 * tvContent and tvConfirm are filled from the source view, confirm clicks reach the dialog's
 * OnClick, and unbind() clears the fields and the listener once.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class UserAgreementDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private UserAgreementDialog target;

  private View tvConfirmView;

  /**
   * Uses the window's decor view as source, which holds the dialog's content only after its
   * content view has been set.
   */
  public UserAgreementDialog_ViewBinding(UserAgreementDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreementDialog_ViewBinding(final UserAgreementDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'OnClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAgreementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before anything else, a second unbind throws instead of clearing an
    // already released dialog.
    this.target = null;

    target.tvContent = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvConfirmView = null;
  }
}
