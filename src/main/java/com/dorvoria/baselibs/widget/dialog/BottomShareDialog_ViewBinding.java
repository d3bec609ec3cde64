/*
 * Wires the share dialog's two icon views, found under a root view, so each click is passed on to
 * the dialog's OnClick with the clicked view. ButterKnife's debouncing listener sits between the
 * view and the dialog. The constructor stores the dialog and the views, and unbind clears them,
 * which may happen only once.
 */
package com.dorvoria.baselibs.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.R;

public class BottomShareDialog_ViewBinding implements Unbinder {
  private BottomShareDialog target;

  private View view1125;

  private View view1134;

  @UiThread
  public BottomShareDialog_ViewBinding(BottomShareDialog target) {
    // Searches the dialog window's decor view, so the window must exist when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomShareDialog_ViewBinding(final BottomShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the text names the method
    // being bound.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'OnClick'");
    view1125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_moments, "method 'OnClick'");
    view1134 = view;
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
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops each anonymous listener and, with it, the captured reference to
    // the dialog.
    view1125.setOnClickListener(null);
    view1125 = null;
    view1134.setOnClickListener(null);
    view1134 = null;
  }
}
