/*
 * Connects InputCodeDialog to its layout. tvHint, the VerificationCodeView etCodeInput and
 * tvGetCode become dialog fields, and clicks on img_close and tv_getCode go to target.OnClick.
 * unbind clears the three fields and both listeners.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.codeview.VerificationCodeView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class InputCodeDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private InputCodeDialog target;

  private View imgCloseView;
  private View tvGetCodeView;

  public InputCodeDialog_ViewBinding(InputCodeDialog target) {
    // Binds against the window's decor view, so it must run after the dialog's content is set;
    // otherwise the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public InputCodeDialog_ViewBinding(final InputCodeDialog target, View source) {
    this.target = target;

    View view;
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // findRequiredViewAsType fails if et_codeInput is not a VerificationCodeView.
    target.etCodeInput = Utils.findRequiredViewAsType(source, R.id.et_codeInput, "field 'etCodeInput'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'OnClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'OnClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Clicks are debounced: a second click dispatched before the main thread runs again is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.tvHint = null;
    target.etCodeInput = null;
    target.tvGetCode = null;

    imgCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    imgCloseView = null;
    tvGetCodeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvGetCodeView = null;
  }
}
