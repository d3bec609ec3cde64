/*
 * Binds OrderTipDialog's views after setContentView. inject casts tv_title, ll_no and ll_yes into
 * tvTitle, llNo and llYes, and gives the two rows debounced click listeners that both forward to
 * onClick with the tapped view. reset nulls all three fields, undoing inject.
 */
package com.dorvoria.solbenix.app.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class OrderTipDialog$$ViewInjector<T extends OrderTipDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Both rows share onClick, which tells them apart by view id, so these ids must match its
    // switch cases.
    view = finder.findRequiredView(source, R.id.ll_no, "field 'llNo' and method 'onClick'");
    target.llNo = finder.castView(view, R.id.ll_no, "field 'llNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yes, "field 'llYes' and method 'onClick'");
    target.llYes = finder.castView(view, R.id.ll_yes, "field 'llYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.llNo = null;
    target.llYes = null;
  }
}
