/*
 * Binds BindPhoneActivity's title bar, two input fields, two underline views and two tappable
 * labels by id. Both labels forward taps to the activity's single onClick. They are also kept here
 * so unbind can detach their listeners after clearing the activity's fields; a second unbind
 * throws.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it, and that null is how a repeated unbind is detected.
   */
  private BindPhoneActivity target;

  private View tvSureView;

  private View tvGetCodeView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.edBindPhone = Utils.findRequiredViewAsType(source, R.id.edBindPhone, "field 'edBindPhone'", CustomClearEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'edCode'", CustomClearEditText.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // ButterKnife's debouncing listener folds a quick burst of taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both labels reach the same onClick, which picks its branch from the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Throws on a repeated unbind, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edBindPhone = null;
    target.edCode = null;
    target.tv_line1 = null;
    target.tvSure = null;
    target.tvGetCode = null;
    target.tv_line2 = null;

    // The listeners capture the activity, so they are removed to keep these views from holding it
    // after unbind.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
