/*
 * Binds InputRealNameDialog's two EditText fields and routes clicks on iv_close and tv_submit to
 * its OnClick; unbind undoes all of that. The one-argument constructor searches the dialog's decor
 * view, so the content view must already be set. unbind clears the target fields and both
 * listeners, and may run only once per binding.
 */
package com.dorvoria.baselibs.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.R;

public class InputRealNameDialog_ViewBinding implements Unbinder {
  private InputRealNameDialog target;

  private View closeView;

  private View submitView;

  @UiThread
  public InputRealNameDialog_ViewBinding(InputRealNameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputRealNameDialog_ViewBinding(final InputRealNameDialog target, View source) {
    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    // iv_close and tv_submit have no field on the target, so their views are held here to let
    // unbind detach the listeners. A missing id makes Utils throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    submitView = view;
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
    InputRealNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etIdNumber = null;

    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
