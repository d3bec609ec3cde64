/*
 * Binds the coin exchange dialog's five views from its content view into the dialog's fields, and
 * sends clicks on the cancel and confirm views to its one onViewClicked handler; reset clears the
 * fields again. Each lookup is required, so inject has to run after the layout is set, or it fails
 * with the quoted description.
 */
package com.dorvoria.solbenix.app.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

// Generated code from Butter Knife. Do not modify!
public class CoinExchangeDialog$$ViewInjector<T extends com.dorvoria.solbenix.app.dialog.CoinExchangeDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both buttons share one handler, so the clicked view is passed on and onViewClicked switches
    // on its id.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views are only stored, and none of them gets a listener.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvCoin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tvCoin, "field 'tvCoin'");
  }

  /**
   * Only the field references are cleared; the listeners set on the views stay attached.
   */
  @Override public void reset(T target) {
    target.tvCancel = null;
    target.tvConfirm = null;
    target.llBottom = null;
    target.etContent = null;
    target.tvCoin = null;
  }
}
