/*
 * Binds NumsDialog's six views after setContentView. inject finds each required view by id, casts
 * it into the matching field, and attaches debounced click listeners. tvCancel and tvConfirm
 * forward to onViewClicked, and llDesc and llAdd forward to clic, each passing the tapped view so
 * the target can switch on its id. llBottom and etNums get no listener, and reset nulls all six
 * fields.
 */
package com.dorvoria.solbenix.app.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class NumsDialog$$ViewInjector<T extends NumsDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // llDesc and llAdd share the clic handler; the view passed in is what tells decrement from
    // increment.
    view = finder.findRequiredView(source, R.id.llDesc, "field 'llDesc' and method 'clic'");
    target.llDesc = finder.castView(view, R.id.llDesc, "field 'llDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clic(v);
      }
    });
    // etNums is the quantity field that both click handlers read and rewrite.
    view = finder.findRequiredView(source, R.id.etNums, "field 'etNums'");
    target.etNums = finder.castView(view, R.id.etNums, "field 'etNums'");
    view = finder.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'clic'");
    target.llAdd = finder.castView(view, R.id.llAdd, "field 'llAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clic(v);
      }
    });
  }

  @Override public void reset(T target) {
    target.tvCancel = null;
    target.tvConfirm = null;
    target.llBottom = null;
    target.llDesc = null;
    target.etNums = null;
    target.llAdd = null;
  }
}
