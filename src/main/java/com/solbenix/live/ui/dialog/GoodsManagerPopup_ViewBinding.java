/*
 * Wires GoodsManagerPopup's dismiss button to its OnClick method through a debounced click
 * listener, and removes that wiring in unbind, which can run only once.
 */
package com.solbenix.live.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.live.R;

public class GoodsManagerPopup_ViewBinding implements Unbinder {
  private GoodsManagerPopup target;

  private View viewDismiss;

  @UiThread
  public GoodsManagerPopup_ViewBinding(final GoodsManagerPopup target, View source) {
    this.target = target;

    View view;
    // Throws if iv_dismiss is missing from the view passed in as source.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'OnClick'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManagerPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the click listener removes the button's path back to the popup.
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
