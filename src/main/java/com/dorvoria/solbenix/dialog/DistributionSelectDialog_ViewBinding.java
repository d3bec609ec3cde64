/*
 * Connects DistributionSelectDialog's picker field and its two click handlers to the views in the
 * dialog, and undoes those connections on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must be set before it is called.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.PickerView;

public class DistributionSelectDialog_ViewBinding implements Unbinder {
  private DistributionSelectDialog target;

  private View ivCloseView;
  private View tvConfirmView;

  public DistributionSelectDialog_ViewBinding(DistributionSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DistributionSelectDialog_ViewBinding(final DistributionSelectDialog target,
      View source) {
    this.target = target;

    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", PickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    ivCloseView = view;
    // Both buttons go through ButterKnife's debouncing listener before reaching OnClick. OnClick
    // then applies FastClickHelper as a second check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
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
    DistributionSelectDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;

    // Removing the listeners drops their references to the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
