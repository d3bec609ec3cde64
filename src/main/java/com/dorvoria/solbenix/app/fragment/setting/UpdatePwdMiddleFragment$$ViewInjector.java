/*
 * Binds the verification-code screen to its fragment. inject finds the phone labels, the code
 * label and input, the countdown text and the two action rows, and stores each in the target's
 * fields. Clicks on the get-code row go to clickGetCode and clicks on the confirm row go to
 * clickConfirm. reset sets the same seven fields back to null.
 */
package com.dorvoria.solbenix.app.fragment.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class UpdatePwdMiddleFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.setting.UpdatePwdMiddleFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id, or a view of another type at castView, fails with the
    // quoted description.
    view = finder.findRequiredView(source, R.id.tvTelText, "field 'tvTelText'");
    target.tvTelText = finder.castView(view, R.id.tvTelText, "field 'tvTelText'");
    view = finder.findRequiredView(source, R.id.tvTel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tvTel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvCodeText, "field 'tvCodeText'");
    target.tvCodeText = finder.castView(view, R.id.tvCodeText, "field 'tvCodeText'");
    view = finder.findRequiredView(source, R.id.llGetCode, "field 'llGetCode' and method 'clickGetCode'");
    target.llGetCode = finder.castView(view, R.id.llGetCode, "field 'llGetCode'");
    // The debouncing listener ignores a further click that comes right after one it has just
    // handled, so a quick double tap does not call clickGetCode twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickGetCode();
        }
      });
    view = finder.findRequiredView(source, R.id.llConfirm, "field 'llConfirm' and method 'clickConfirm'");
    target.llConfirm = finder.castView(view, R.id.llConfirm, "field 'llConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickConfirm();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTelText = null;
    target.tvTel = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvCodeText = null;
    target.llGetCode = null;
    target.llConfirm = null;
  }
}
