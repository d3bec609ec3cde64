/*
 * Wires BottomSelectDialog's views. The constructor finds both wheel pickers in the window's decor
 * view and stores them in the dialog's fields, then attaches debouncing click listeners to the
 * close and confirm views; both listeners call the dialog's OnClick. unbind clears those fields
 * and listeners, and a second call throws IllegalStateException.
 */
package com.dorvoria.baselibs.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorvoria.baselibs.R;

public class BottomSelectDialog_ViewBinding implements Unbinder {
  private BottomSelectDialog target;

  private View imgCloseView;

  private View tvSureView;

  public BottomSelectDialog_ViewBinding(BottomSelectDialog target) {
    // The decor view holds the inflated layout only after setContentView, so this must run after
    // it; a missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public BottomSelectDialog_ViewBinding(final BottomSelectDialog target, View source) {
    this.target = target;

    target.wpLeft = Utils.findRequiredViewAsType(source, R.id.wp_left, "field 'wpLeft'", WheelPicker.class);
    target.wpRight = Utils.findRequiredViewAsType(source, R.id.wp_right, "field 'wpRight'", WheelPicker.class);
    View view;
    // Kept in a field so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'OnClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomSelectDialog target = this.target;
    // Prevents clearing the same bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wpLeft = null;
    target.wpRight = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
