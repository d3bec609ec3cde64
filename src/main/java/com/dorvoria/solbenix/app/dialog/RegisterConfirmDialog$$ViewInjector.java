/*
 * Binds RegisterConfirmDialog's views after setContentView. inject casts lvList, llCancel and
 * llConfirm into their fields and routes clicks on both rows to onViewClicked through debounced
 * listeners. Those listeners ignore a repeat tap that comes too soon, and reset nulls the three
 * fields.
 */
package com.dorvoria.solbenix.app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.view.MyListView2;

public class RegisterConfirmDialog$$ViewInjector<T extends RegisterConfirmDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // lvList is a MyListView2 and gets no listener here; the dialog fills it through an adapter in
    // initData.
    view = finder.findRequiredView(source, R.id.lvList, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lvList, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = finder.castView(view, R.id.llCancel, "field 'llCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llConfirm, "field 'llConfirm' and method 'onViewClicked'");
    target.llConfirm = finder.castView(view, R.id.llConfirm, "field 'llConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void reset(T target) {
    target.lvList = null;
    target.llCancel = null;
    target.llConfirm = null;
  }
}
